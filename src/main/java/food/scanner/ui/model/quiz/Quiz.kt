/*
 * Models a quiz as immutable data: a title and an ordered list of questions, each with its own
 * ordered list of answers.
 */
package food.scanner.ui.model.quiz

data class Quiz(
    val title: String,
    val questions: List<QuizQuestion>,
)

data class QuizQuestion(
    val title: String,
    val answers: List<QuizAnswer>,
)

/**
 * An answer counts toward one skin type.
 */
data class QuizAnswer(
    val text: String,
    val result: SkinTypeResult,
)
