/*
 * Converts university data models to adapter entries and back. getEntries builds the university
 * list screen: a header from string resource ids, one UniversityEntry for each university whose
 * name and id are both non-empty, and a footer that carries the form URL. toEntry and toDataModel
 * copy the same eight fields in opposite directions, so a field added to one must also be added to
 * the other.
 */
package app.studentpass2

import app.student.universities.StudentUniversitiesAdapter.Entry
import app.student.universities.StudentUniversitiesAdapter.Entry.UniversityEntry
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel

fun List<StudentPassDataModel.UniversityDataModel>.getEntries(universityFormUrl: String?): List<Entry> =
    buildList {
        add(Entry.HeaderEntry(StringResourceIds.student_universities_list_header_title, StringResourceIds.student_universities_list_header_subtitle))
        // Universities lacking a name or an id are dropped silently, so the result may contain
        // only the header and possibly the footer.
        this@getEntries.forEach { university ->
            if (!university.universityName.isNullOrEmpty() && !university.id.isNullOrEmpty()) add(university.toEntry())
        }
        // Only a null URL omits the footer; an empty string still adds one.
        universityFormUrl?.let { add(Entry.FooterEntry(StringResourceIds.student_universities_list_footer_title, StringResourceIds.student_universities_list_footer_subtitle, it)) }
    }

fun UniversityEntry.toDataModel(): StudentPassDataModel.UniversityDataModel {
    return StudentPassDataModel.UniversityDataModel(
        id = id,
        universityName = universityName,
        universityLogo = universityLogo,
        formIcon = formIcon,
        formTitle = formTitle,
        formSubtitle = formSubtitle,
        supportCamera = supportCamera,
        identifiers = identifiers
    )
}

fun StudentPassDataModel.UniversityDataModel.toEntry(): UniversityEntry {
    return UniversityEntry(
        id = id,
        universityName = universityName,
        universityLogo = universityLogo,
        formIcon = formIcon,
        formTitle = formTitle,
        formSubtitle = formSubtitle,
        supportCamera = supportCamera,
        identifiers = identifiers
    )
}
