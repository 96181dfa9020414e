package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Destination
import app.navigation.LayoutType
import app.navigation.SkeletonType
import com.google.gson.JsonElement
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.component.command.DynamicListSubtitle
import data.api.asset.ApiAsset

data class ApiDynamicPageCommand(
    private val type: String?,
    @SerializedName("data") private val parameters: Parameters? = null
): ApiCommand() {

    /**
     * Builds the destination in a single pass with no validation: when any section is absent, the
     * values that depend on it become null, or the empty string or false where an elvis default is
     * given.
     */
    override fun toDomainCommand(): Command {

        val domainParameters = DynamicListParameters(
            vertical = parameters?.datasource?.vertical,
            verticalName = parameters?.datasource?.verticalTitle,
            parameters = parameters?.datasource?.params?.toString(),
            view = parameters?.datasource?.view,
            navigationTitle = parameters?.navigation?.title,
            navigationSubtitle = parameters?.navigation?.subtitle?.toDomainModel(),
            navigationAsset = parameters?.navigation?.asset?.toDomainModel(),
            navigationButtonView = parameters?.navigation?.navigationButtonView,
            navigationType = parameters?.navigation?.type ?: "",
            emptyStateMessage = parameters?.emptyState?.message,
            shouldRefreshOnAppear = parameters?.meta?.shouldRefreshOnAppear ?: false,
            pageType = parameters?.tracking?.pageType ?: "",
            skeletonType = SkeletonType.entries.firstOrNull { it.value == parameters?.meta?.skeletonType } ?: SkeletonType.DEFAULT,
            skipCuisineFiltersExperiment = parameters?.skipCuisineFiltersExperiment ?: false,
            layoutType = LayoutType.entries.firstOrNull { it.value == parameters?.layoutType } ?: LayoutType.DEFAULT
        )

        return Destination.DynamicList(domainParameters)
    }

    /**
     * The snake_case keys are mapped with SerializedName, and every field defaults to null so that
     * a partial payload still deserializes.
     */
    data class Parameters(
        val navigation: NavigationParameters? = null,
        val datasource: DataSource? = null,
        @SerializedName("empty_state") val emptyState: EmptyState? = null,
        val meta: Meta? = null,
        val tracking: Tracking? = null,
        @SerializedName("skip_cuisine_filters_experiment") val skipCuisineFiltersExperiment: Boolean? = null,
        @SerializedName("layout_type") val layoutType: String? = null
    )

    data class NavigationParameters(
        val title: String? = null,
        val type: String? = null,
        val subtitle: Subtitle? = null,
        val asset: ApiAsset? = null,
        @SerializedName("navigation_button_view") val navigationButtonView: String? = null
    )

    data class DataSource(
        val view: String? = null,
        val params: JsonElement? = null,
        val vertical: String? = null,
        @SerializedName("vertical_title") val verticalTitle: String? = null,
    )

    data class EmptyState(
        val message: String? = null
    )

    data class Meta(
        @SerializedName("skeleton_type") val skeletonType: String? = null,
        @SerializedName("should_refresh_on_appear") val shouldRefreshOnAppear: Boolean? = null,
    )

    data class Tracking(
        @SerializedName("page_type") val pageType: String? = null
    )

    data class Subtitle(
        val type: String? = null,
        val data: Data? = null
    ) {
        /**
         * A missing data block yields an empty title and a non-actionable subtitle, while type
         * stays nullable as received.
         */
        fun toDomainModel(): DynamicListSubtitle {
            return DynamicListSubtitle(
                type = type,
                title = data?.title ?: "",
                isActionable = data?.isActionable ?: false
            )
        }

        data class Data(
            val title: String? = null,
            @SerializedName("is_actionable") val isActionable: Boolean? = null
        )
    }
}
