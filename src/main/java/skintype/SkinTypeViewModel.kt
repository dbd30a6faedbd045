/*
 * Holds a fixed seven-question skin type quiz and scores it by majority. Every question offers one
 * answer per skin type, always in the order oily, combination, dry, sensitive, and each answer
 * carries the type it counts toward. saveAnswer records answers in the order they arrive, and
 * computeResult tallies them. The quiz sits in a StateFlow that nothing in this class ever
 * changes.
 */
package skintype

import androidx.lifecycle.ViewModel
import food.scanner.ui.model.quiz.Quiz
import food.scanner.ui.model.quiz.QuizAnswer
import food.scanner.ui.model.quiz.QuizQuestion
import food.scanner.ui.model.quiz.SkinTypeResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the skin type quiz and the answers given; the result is the skin type most answers count
 * toward (on a tie, the one reached first).
 */
class SkinTypeViewModel : ViewModel() {

    /**
     * The question and answer text is written as literals, not string resources, so it does not
     * follow the device language.
     */
    private val quiz = MutableStateFlow(
        Quiz(
            title = "Skin Type Quiz: 7 Questions to Identify Your Type",
            questions = listOf(
                QuizQuestion(
                    title = "Which most closely describes the look of your pores?",
                    answers = listOf(
                        QuizAnswer("Large and visible all over.", SkinTypeResult.OILY),
                        QuizAnswer("Medium-sized all over.", SkinTypeResult.COMBINATION),
                        QuizAnswer("Small, not easily noticed all over.", SkinTypeResult.DRY),
                        QuizAnswer("Larger or medium and only visible in the T-zone.", SkinTypeResult.SENSITIVE),
                    )
                ),
                QuizQuestion(
                    title = "How does your skin feel an hour after washing it?",
                    answers = listOf(
                        QuizAnswer("Shiny and greasy.", SkinTypeResult.OILY),
                        QuizAnswer("Shiny in the T-zone, normal elsewhere.", SkinTypeResult.COMBINATION),
                        QuizAnswer("Tight and rough.", SkinTypeResult.DRY),
                        QuizAnswer("Itchy, red or stinging.", SkinTypeResult.SENSITIVE),
                    )
                ),
                QuizQuestion(
                    title = "How does your face look by midday?",
                    answers = listOf(
                        QuizAnswer("Shiny all over.", SkinTypeResult.OILY),
                        QuizAnswer("Shiny on the forehead and nose only.", SkinTypeResult.COMBINATION),
                        QuizAnswer("Dull, with flaky patches.", SkinTypeResult.DRY),
                        QuizAnswer("Blotchy or flushed.", SkinTypeResult.SENSITIVE),
                    )
                ),
                QuizQuestion(
                    title = "How often do you get breakouts?",
                    answers = listOf(
                        QuizAnswer("Often, all over the face.", SkinTypeResult.OILY),
                        QuizAnswer("Sometimes, mostly in the T-zone.", SkinTypeResult.COMBINATION),
                        QuizAnswer("Rarely.", SkinTypeResult.DRY),
                        QuizAnswer("After trying new products.", SkinTypeResult.SENSITIVE),
                    )
                ),
                QuizQuestion(
                    title = "How does your skin react to a new skincare product?",
                    answers = listOf(
                        QuizAnswer("It feels heavier and gets shinier.", SkinTypeResult.OILY),
                        QuizAnswer("It depends on the part of the face.", SkinTypeResult.COMBINATION),
                        QuizAnswer("It soaks it up quickly and still feels dry.", SkinTypeResult.DRY),
                        QuizAnswer("It often gets red, itchy or irritated.", SkinTypeResult.SENSITIVE),
                    )
                ),
                QuizQuestion(
                    title = "How does your skin feel in cold weather?",
                    answers = listOf(
                        QuizAnswer("Comfortable, still a bit oily.", SkinTypeResult.OILY),
                        QuizAnswer("Dry on the cheeks, oily in the T-zone.", SkinTypeResult.COMBINATION),
                        QuizAnswer("Very dry, it cracks or flakes.", SkinTypeResult.DRY),
                        QuizAnswer("Red and irritated.", SkinTypeResult.SENSITIVE),
                    )
                ),
                QuizQuestion(
                    title = "How does your makeup wear through the day?",
                    answers = listOf(
                        QuizAnswer("It slides off and needs blotting.", SkinTypeResult.OILY),
                        QuizAnswer("It fades in the T-zone only.", SkinTypeResult.COMBINATION),
                        QuizAnswer("It settles into dry patches.", SkinTypeResult.DRY),
                        QuizAnswer("Some products make my skin itch or sting.", SkinTypeResult.SENSITIVE),
                    )
                ),
            )
        )
    )
    val quizState = quiz.asStateFlow()

    /**
     * Every saved answer, in the order given. Duplicates are kept, so saving the same answer twice
     * counts it twice.
     */
    private val answers = mutableListOf<QuizAnswer>()

    /**
     * Appends without checking which question the answer belongs to; computeResult looks only at
     * each answer's skin type.
     */
    fun saveAnswer(answer: QuizAnswer) {
        answers.add(answer)
    }

    /**
     * Counts the answers per skin type and returns the type with the highest count. Example:
     * answers of oily, dry, oily, sensitive, dry, oily and dry give oily 3, dry 3 and sensitive 1.
     * Oily was counted first, so oily wins the tie. With no answers the count map is empty, and
     * the result is null.
     */
    fun computeResult(): SkinTypeResult? =
        answers.groupingBy { it.result }.eachCount().maxByOrNull { it.value }?.key
}
