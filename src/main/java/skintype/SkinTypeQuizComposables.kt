/*
 * Supplies the skin type quiz screen as ready-made composable lambdas. previewContent builds a
 * sample Quiz and passes it to SkinTypeQuizScreen with three no-op callbacks, and surfaceContent
 * draws that same content inside a Surface. Each value is a @JvmField on a singleton object, so it
 * is a static field holding one shared lambda instance.
 */
package skintype

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import food.scanner.ui.model.quiz.Quiz
import food.scanner.ui.model.quiz.QuizAnswer
import food.scanner.ui.model.quiz.QuizQuestion
import food.scanner.ui.model.quiz.SkinTypeResult
import food.scanner.ui.screen.library.quiz.skintype.SkinTypeQuizScreen

/**
 * surfaceContent reads previewContent only when it is invoked, not when the object is initialized,
 * so the order in which the fields are declared does not matter.
 */
object SkinTypeQuizComposables {

  /**
   * This is the same icon and tint as SkinTypeInfoComposables.backIcon.
   */
  @JvmField
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, contentDescription = null, tint = Color.White)
  }

  /**
   * The Quiz is built inside the lambda without remember, so a new instance is created on every
   * composition. Its single question has four answers, each mapped to a different SkinTypeResult,
   * so every result value appears exactly once.
   */
  @JvmField
  val previewContent: @Composable () -> Unit = {
    val quiz =
        Quiz(
            title = "Skin Type Quiz: 7 Questions to Identify Your Type",
            questions =
                listOf(
                    QuizQuestion(
                        title = "Which most closely describes the look of your pores?",
                        answers =
                            listOf(
                                QuizAnswer("Large and visible all over.", SkinTypeResult.OILY),
                                QuizAnswer("Medium-sized all over.", SkinTypeResult.COMBINATION),
                                QuizAnswer("Small, not easily noticed all over.", SkinTypeResult.DRY),
                                QuizAnswer(
                                    "Larger or medium and only visible in the T-zone.",
                                    SkinTypeResult.SENSITIVE)))))
    SkinTypeQuizScreen(quiz, {}, {}, {})
  }

  /**
   * This runs the same content as previewContent, drawn on a Surface.
   */
  @JvmField
  val surfaceContent: @Composable () -> Unit = { Surface(content = previewContent) }
}
