/*
 * Maps a StudentPass into StudentPassDataModel for display, using matching toViewModel overloads
 * for its universities and their identifiers. The pass's sections are flattened into one adapter
 * list: a header, then every section item in order, then a footer. A section adds no row of its
 * own; it only sets first and last flags on its items.
 */
package app.studentpass2

import app.studentpass.list.PassListAdapter.Item
import app.studentpass.list.PassListAdapter.Item.FooterItem
import app.studentpass.list.PassListAdapter.Item.HeaderItem
import app.studentpass.list.PassListAdapter.Item.SectionItem
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel
import student.pass.StudentPass

fun StudentPass.toViewModel(): StudentPassDataModel {
    // The mode is the first VerificationMode whose value equals the pass's mode, and FLEXIBLE when
    // none matches.
    return StudentPassDataModel(
        cover = cover,
        verified = verified,
        entries = getEntries(this),
        mode = StudentPassDataModel.VerificationMode.entries.firstOrNull { it.value == this.mode }
            ?: StudentPassDataModel.VerificationMode.FLEXIBLE,
        universities = universities.map { it.toViewModel() },
        universityFormUrl = universityFormUrl,
    )
}

fun StudentPass.University.toViewModel(): StudentPassDataModel.UniversityDataModel {
    return StudentPassDataModel.UniversityDataModel(
        id = id,
        universityName = universityName,
        universityLogo = universityLogo,
        formIcon = formIcon,
        formTitle = formTitle,
        formSubtitle = formSubtitle,
        supportCamera = supportCamera,
        identifiers = identifiers.map { it.toViewModel() }
    )
}

fun StudentPass.Identifier.toViewModel(): StudentPassDataModel.IdentifierDataModel {
    return StudentPassDataModel.IdentifierDataModel(
        id = id,
        title = title,
        placeholder = placeholder,
        type = type,
    )
}

private fun getEntries(studentPass: StudentPass): List<Item> =
    mutableListOf<Item>().apply {
        // A null title becomes an empty string, while the subtitle is passed through unchanged.
        add(HeaderItem(studentPass.title.orEmpty(), studentPass.subtitle))
        // In a one-item section, index 0 is both first and last, so both flags are true; an empty
        // section adds nothing.
        studentPass.sections.forEach { section ->
            section.items.forEachIndexed { index, item ->
                add(
                    SectionItem(
                        icon = item.icon,
                        title = item.title,
                        subtitle = item.subtitle,
                        isFirst = (index == 0),
                        isLast = (index == section.items.size - 1)
                    )
                )
            }
        }
        // The footer is always added last, so even a pass with no sections yields a header and a
        // footer.
        add(FooterItem(verified = studentPass.verified))
    }
