package assets

import androidx.annotation.RawRes

/**
 * Stand-in: the table from bundled raw animation ids to the names of their remote theming assets is
 * missing from the tree, and the names are not known from anywhere in it. No id maps to a name, so
 * callers take their "no theming asset" path and load the bundled raw file.
 */
object RemoteAssets {
    fun getRemoteAssetName(@RawRes rawRes: Int): String? = null
}
