/*
 * Immutable model of a student pass: header text and cover, a verified flag, sections of
 * icon/title/subtitle items, and universities that each carry their own form details and list of
 * identifier fields. Every property has a default of null, false or an empty list, so any subset
 * of values can be given.
 */
package student.pass

data class StudentPass(
    val cover: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val verified: Boolean = false,
    val sections: List<Section> = emptyList(),
    val mode: String? = null,
    val universities: List<University> = emptyList(),
    val universityFormUrl: String? = null,
) {

    data class Section(
        val items: List<SectionItem> = emptyList(),
    )

    data class SectionItem(
        val icon: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
    )

    data class University(
        val id: String? = null,
        val universityName: String? = null,
        val universityLogo: String? = null,
        val formIcon: String? = null,
        val formTitle: String? = null,
        val formSubtitle: String? = null,
        val supportCamera: Boolean = false,
        val identifiers: List<Identifier> = emptyList(),
    )

    data class Identifier(
        val id: String? = null,
        val title: String? = null,
        val placeholder: String? = null,
        val type: String? = null,
    )
}
