package data.api.asset

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.asset.ContentMode
import com.bribenor.domain.model.asset.DomainAsset

data class ApiAsset(
    val type: String? = null,
    val data: ApiAssetData? = null,
    @SerializedName("content_mode") val contentMode: String? = null,
) {
    fun toDomainModel(): DomainAsset? {
        // An absent or unmatched content_mode becomes null rather than causing a failure.
        val contentMode = ContentMode.entries.firstOrNull { it.value == contentMode }
        when (type) {
            AssetType.IMAGE.value -> {
                return DomainAsset.Image(
                    url = this.data?.url ?: return null,
                    blurHash = this.data?.blurHashUrl,
                    contentMode = contentMode
                )
            }
            // loop falls back to false when it is missing, here and for Lottie.
            AssetType.VIDEO.value -> {
                return DomainAsset.Video(
                    url = this.data?.url ?: return null,
                    placeholder = this.data?.placeholder,
                    loop = this.data?.loop ?: false,
                    contentMode = contentMode
                )
            }
            AssetType.LOTTIE.value -> {
                return DomainAsset.Lottie(
                    url = this.data?.url ?: return null,
                    loop = this.data?.loop ?: false,
                    contentMode = contentMode
                )
            }
            // Color takes no content mode and needs only color_code.
            AssetType.COLOR.value -> {
                return DomainAsset.Color(
                    colorCode = this.data?.colorCode ?: return null,
                )
            }
        }
        // Reached for a null or unknown type, for example "gif".
        return null
    }

    data class ApiAssetData(
        val url: String? = null,
        val placeholder: String? = null,
        @SerializedName("blurhash_url") val blurHashUrl: String? = null,
        val loop: Boolean? = null,
        @SerializedName("color_code") val colorCode: String? = null
    )

    enum class AssetType(val value: String) {
        IMAGE("image"), VIDEO("video"), LOTTIE("lottie"), COLOR("color")
    }
}
