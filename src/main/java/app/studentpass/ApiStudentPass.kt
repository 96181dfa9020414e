package app.studentpass

import com.google.gson.annotations.SerializedName
import student.pass.StudentPass
import student.pass.StudentPass.Identifier
import student.pass.StudentPass.Section
import student.pass.StudentPass.SectionItem
import student.pass.StudentPass.University

/**
 * Only universityFormUrl needs a SerializedName, because its JSON key uses snake_case while the
 * other keys match the property names.
 */
data class ApiStudentPass(
    val cover: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val verified: Boolean? = null,
    val sections: List<ApiSection>? = null,
    val mode: String? = null,
    val universities: List<ApiUniversity>? = null,
    @SerializedName("university_form_url")
    val universityFormUrl: String? = null,
) {
    data class ApiSection(
        val items: List<ApiSectionItem>? = null,
    ) {
        /**
         * A null items list yields a Section with no items.
         */
        fun toDomainModel(): Section = Section(
            items = this.items.orEmpty()
                .map { it.toDomainModel() }
        )
    }

    data class ApiSectionItem(
        val icon: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
    ) {
        /**
         * All three strings are copied as they are, so a missing icon stays null in the domain
         * item.
         */
        fun toDomainModel(): SectionItem = SectionItem(
            icon = this.icon,
            title = this.title,
            subtitle = this.subtitle,
        )
    }

    data class ApiUniversity(
        val id: String? = null,
        @SerializedName("university_name")
        val universityName: String? = null,
        @SerializedName("university_logo")
        val universityLogo: String? = null,
        @SerializedName("form_icon")
        val formIcon: String? = null,
        @SerializedName("form_title")
        val formTitle: String? = null,
        @SerializedName("form_subtitle")
        val formSubtitle: String? = null,
        @SerializedName("support_camera")
        val supportCamera: Boolean? = null,
        val identifiers: List<ApiIdentifier>? = null,
    ) {
        /**
         * A missing support_camera becomes false and missing identifiers become an empty list; the
         * name, logo and form strings may still be null.
         */
        fun toDomainModel(): University = University(
            id = this.id,
            universityName = this.universityName,
            universityLogo = this.universityLogo,
            formIcon = this.formIcon,
            formTitle = this.formTitle,
            formSubtitle = this.formSubtitle,
            supportCamera = this.supportCamera ?: false,
            identifiers = this.identifiers.orEmpty()
                .map { it.toDomainModel() }
        )
    }

    data class ApiIdentifier(
        val id: String? = null,
        val title: String? = null,
        val placeholder: String? = null,
        val type: String? = null,
    ) {
        /**
         * Copies all four fields unchanged; any of them may be null.
         */
        fun toDomainModel(): Identifier = Identifier(
            id = this.id,
            title = this.title,
            placeholder = this.placeholder,
            type = this.type,
        )
    }

    /**
     * For example, a response with only a title gives verified false, no sections or universities,
     * and null for the other strings.
     */
    fun toDomainModel(): StudentPass = StudentPass(
        cover = this.cover,
        title = this.title,
        subtitle = this.subtitle,
        verified = this.verified ?: false,
        sections = this.sections.orEmpty()
            .map { it.toDomainModel() },
        mode = this.mode,
        universities = this.universities.orEmpty()
            .map { it.toDomainModel() },
        universityFormUrl = this.universityFormUrl
    )
}
