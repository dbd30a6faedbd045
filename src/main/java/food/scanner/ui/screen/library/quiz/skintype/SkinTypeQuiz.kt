/*
 * Runs a skin-type quiz in Compose, one question per page. The route collects the quiz from
 * SkinTypeViewModel and passes save and finish callbacks to the screen, which owns the page
 * counter and the close dialog. The content owns the pager and a single selected-answer state that
 * every page shares. Tapping Next saves the selected answer, clears the selection, then either
 * animates to the next page or, on the last page, calls onCompleteQuiz; the route then computes a
 * result and navigates to the result route. Page changes flow back up through onPageChanged to
 * update the counter in the title.
 */
package food.scanner.ui.screen.library.quiz.skintype

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import food.scanner.ui.AppRoute
import food.scanner.ui.model.quiz.Quiz
import food.scanner.ui.model.quiz.QuizAnswer
import food.scanner.ui.screen.library.quiz.discoveryourcelf.CloseQuizDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import food.scanner.R
import app.colors.Colors
import skintype.SkinTypeViewModel

/**
 * Draws the answers as a radio-style list where the whole row is the tap target. A tap reports
 * that row's answer through onSelectAnswer, and the caller decides what is selected. A row counts
 * as selected when it equals selectedAnswer (==), so the highlight follows the value equality of
 * QuizAnswer.
 */
@Composable
fun Answers(
    answers: List<QuizAnswer>,
    selectedAnswer: QuizAnswer?,
    onSelectAnswer: (QuizAnswer?) -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier = modifier.fillMaxWidth()) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            answers.forEach { answer ->
                val isSelected = answer == selectedAnswer
                val shape = RoundedCornerShape(4.dp)
    
                // Both states share one shape so they line up: a selected row gets a filled
                // background and a transparent border, and an unselected row gets a transparent
                // background and a visible border.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                        onClick = { onSelectAnswer(answer) },
                        selected = isSelected,
                        role = Role.RadioButton,
                    )
                        .background(
                            color = if (isSelected) Colors.answerSelected else Color.Transparent,
                            shape = shape,
                        )
                        .border(
                            width = 1.dp,
                            color = if (isSelected) Color.Transparent else Colors.answerBorder,
                            shape = shape,
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text all the width the radio button leaves, so a long
                    // answer wraps instead of pushing the button out of the row.
                    Text(
                        text = answer.text,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 4.dp,
                            bottom = 16.dp,
                        ).weight(1f),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.body1,
                    )
                    
                    // onClick is null because the row's selectable handles clicks, so this button
                    // only shows the state.
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                        modifier = Modifier.padding(
                            end = 16.dp,
                        ),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color.White,
                            unselectedColor = Colors.radioUnselected,
                        ),
                    )
                }
            }
        }
    }

/**
 * Pages through quiz.questions using selection state local to this composable, and reports
 * progress and answers through callbacks. scope runs the page animation, which is a suspend call,
 * from the button's click handler.
 */
@Composable
fun SkinQuizContent(
    modifier: Modifier = Modifier,
    quiz: Quiz,
    onPageChanged: (Int) -> Unit,
    saveAnswer: (QuizAnswer) -> Unit,
    onCompleteQuiz: () -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // The lambda lets the pager read the page count from quiz.questions.size, so it tracks the
    // size of whatever quiz is passed in.
    val pagerState = rememberPagerState {
        quiz.questions.size
    }
    
    Box(modifier = modifier) {
        // Kept outside the pager, so one selection is shared by every page; the Next handler
        // resets it between questions.
        var selectedAnswer: QuizAnswer? by remember { mutableStateOf(null) }
        
        // Swiping is turned off, so only Next moves forward, and only after an answer has been
        // saved. The 80.dp bottom padding leaves room for the button overlay drawn over the bottom
        // of the box.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxHeight().padding(bottom = 80.dp),
            userScrollEnabled = false,
        ) { page ->
            // Each page shows its own question and keeps its own scroll offset, so the page coming
            // in during the slide shows the next question from its top.
            val question = quiz.questions[page]
            val scrollState = rememberScrollState()
            // Called during composition with currentPage, not page, turned into a 1-based number.
            // For example, index 0 reports 1. A neighbouring page composed during the slide
            // therefore still reports the current page.
            onPageChanged(pagerState.currentPage + 1)
            
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp)
                    .verticalScroll(scrollState),
            ) {
                Text(
                    text = question.title,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.sp,
                )
                
                // Every page's Answers reads and writes the same selectedAnswer held above the
                // pager.
                Answers(
                    answers = question.answers,
                    selectedAnswer = selectedAnswer,
                    onSelectAnswer = {
                        selectedAnswer = it
                    },
                    modifier = Modifier.fillMaxHeight().padding(top = 32.dp, bottom = 24.dp),
                )
            }
        }
        
        // Gradient behind the button that fades out the scrolled content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black,
                            Color.Black.copy(alpha = 0.56f),
                            Color.Black.copy(alpha = 0f),
                        ),
                        startY = Float.POSITIVE_INFINITY,
                        endY = 0f,
                    ),
                )
                .align(Alignment.BottomCenter),
        ) {
            // Next is disabled and the click returns early while nothing is selected. It saves the
            // answer before starting the coroutine, so the last answer is already saved when
            // onCompleteQuiz runs.
            Button(
                onClick = {
                    val answer = selectedAnswer ?: return@Button
                    // Cleared at once, so a second tap before the page moves on saves nothing and
                    // the next question starts with nothing selected and Next disabled.
                    selectedAnswer = null
                    
                    saveAnswer(answer)
                    
                    scope.launch {
                        // canScrollForward is false on the last page. With 5 questions, index 4
                        // has no next page, so the quiz completes instead of scrolling.
                        if (pagerState.canScrollForward) {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        } else {
                            onCompleteQuiz()
                        }
                    }
                },
                enabled = selectedAnswer != null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 38.dp, bottom = 24.dp),
                contentPadding = PaddingValues(16.dp),
            ) {
                // The label colour follows the same selectedAnswer != null test as enabled, so the
                // text looks disabled exactly when the button is.
                Text(
                    text = stringResource(R.string.action_next),
                    color = if (selectedAnswer != null) Color.White else Colors.textDisabled,
                )
            }
        }
    }
}

/**
 * Connects the screen to SkinTypeViewModel. Answers go straight to saveAnswer, and when the quiz
 * finishes the result is computed and passed in QuizResultRoute.
 */
@Composable
fun SkinTypeQuizRoute(
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    viewModel: SkinTypeViewModel = viewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes the screen with the latest Quiz.
    val quizState: Quiz = viewModel.quizState.collectAsStateWithLifecycle().value

    SkinTypeQuizScreen(
        quiz = quizState,
        saveAnswer = viewModel::saveAnswer,
        onCompleteQuiz = {
            val result = viewModel.computeResult()
            navigate(AppRoute.QuizResultRoute(result))
        },
        navigateUp = navigateUp,
    )
}

/**
 * Wraps the quiz content in a Scaffold whose title shows "current of total". The close icon opens
 * a confirmation dialog instead of leaving at once.
 */
@Composable
fun SkinTypeQuizScreen(
    quiz: Quiz,
    saveAnswer: (QuizAnswer) -> Unit,
    onCompleteQuiz: () -> Unit,
    navigateUp: () -> Unit,
) {
    // Starts at 1 so the title reads correctly before the first onPageChanged call arrives from
    // the pager.
    var currentPage by remember { mutableIntStateOf(1) }
    var dialogVisible by remember { mutableStateOf(false) }
    
    Scaffold(
        modifier = Modifier.background(Colors.screenBackground),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(
                            R.string.quiz_page_counter,
                            currentPage,
                            quiz.questions.size,
                        ),
                        style = MaterialTheme.typography.h6,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { dialogVisible = true }) {
                        // No content description is given, so accessibility services get no label
                        // for this icon.
                        Icon(Icons.Filled.Close, null)
                    }
                },
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
            )
        },
        drawerElevation = 0.dp,
    ) { paddingValues ->
        SkinQuizContent(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            quiz = quiz,
            onPageChanged = { currentPage = it },
            saveAnswer = saveAnswer,
            onCompleteQuiz = onCompleteQuiz,
        )
        
        // The dialog stays in composition only while dialogVisible is true. Its onDismissRequest
        // is empty, so a dismiss request leaves it open, and only the two buttons change the flag.
        if (dialogVisible) {
            // Hides the dialog before navigating up, so it is already gone if this screen is still
            // composed after navigation.
            fun onConfirm() {
                dialogVisible = false
                navigateUp()
            }
            
            // Only hides the dialog, and the quiz stays on its current page with its current
            // selection.
            fun onDismiss() {
                dialogVisible = false
            }
            
            CloseQuizDialog(
                titleRes = R.string.quiz_discover_close_dialog_text,
                confirmRes = R.string.back,
                dismissRes = R.string.cancel,
                onConfirmButtonClick = ::onConfirm,
                onDismissButtonClick = ::onDismiss,
                onDismissRequest = {},
            )
        }
    }
}
