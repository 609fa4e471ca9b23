package lorritro.module.about.entity

/**
 * One HHIE or MMSE question: its number (id, -1 for an unnumbered row), its title, how many
 * options it offers (option) and the chosen answer index (-1 while unanswered).
 */
class AssessItem(val id: Int, val title: String, val option: Int = 3, var answer: Int = -1)
