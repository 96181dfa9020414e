/*
 * Builds a vertical stack of launcher tile rows from one to nine tile models, picking a fixed row
 * pattern by count. setDataModel hides the group for an empty list; otherwise it stores the
 * callbacks, and createTiles clears and rebuilds every child. Each tile view gets a listener that
 * forwards clicks and tooltip requests to the callbacks field as read when the event fires. After
 * every setDataModel call, a posted task reports getTooltipInfo's result, if any, with this group
 * as anchor.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider

class TilesViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TooltipProvider {

    /**
     * Only tiles drives the layout; mode is carried but not read here. tooltip is copied into the
     * field even when tiles is empty.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        val mode: String?,
        val tiles: List<LauncherTileView.DataModel>,
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface Callbacks {
        fun onClick(action: String?)
        fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View)
    }

    /**
     * Tile listeners read this when an event fires, so a later non-empty setDataModel reroutes
     * events from tiles built earlier; an empty list keeps the previous value.
     */
    private var callbacks: Callbacks? = null
    private var tooltip: ViewTooltip? = null

    init {
        // Rows are added one after another, so vertical orientation stacks them top to bottom in
        // creation order.
        orientation = VERTICAL
    }

    private fun addFullWidthTile(tile: LauncherTileView.DataModel) {
        // No layout params are given, so addView applies LinearLayout's vertical default of full
        // width and wrapped height.
        addView(
            LauncherTileFullWidthView(context).apply {
                setDataModel(
                    tile,
                    object : LauncherTileView.TileActionListener {
                        override fun onClick(action: String?) {
                            this@TilesViewGroup.callbacks?.onClick(action)
                        }

                        override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                            this@TilesViewGroup.callbacks?.onTooltip(tooltipInfo, anchorView)
                        }
                    },
                )
            },
        )
    }

    private fun createTiles(tiles: List<LauncherTileView.DataModel>) {
        // Clearing first keeps repeated setDataModel calls from appending a second set of rows.
        removeAllViews()

        // A count outside 1 to 9, such as 10, matches else and leaves the group with no children
        // while it stays visible.
        when (tiles.size) {
            1 -> generate1Tile(tiles)
            2 -> generate2Tiles(tiles)
            3 -> generate3Tiles(tiles)
            4 -> generate4Tiles(tiles)
            5 -> generate5Tiles(tiles)
            6 -> generate6Tiles(tiles)
            7 -> generate7Tiles(tiles)
            8 -> generate8Tiles(tiles)
            9 -> generate9Tiles(tiles)
            else -> {
                // no-op
            }
        }

        // The children changed, so both a redraw and a new measure pass are requested.
        invalidate()
        requestLayout()
    }

    private fun generate1Tile(tiles: List<LauncherTileView.DataModel>) {
        addView(
            LauncherTileVerticalView(context).apply {
                setDataModel(
                    tiles.first(),
                    object : LauncherTileView.TileActionListener {
                        override fun onClick(action: String?) {
                            this@TilesViewGroup.callbacks?.onClick(action)
                        }

                        override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                            this@TilesViewGroup.callbacks?.onTooltip(tooltipInfo, anchorView)
                        }
                    },
                )
            },
        )
    }

    //2 tiles: dual in 1 row
    private fun generate2Tiles(tiles: List<LauncherTileView.DataModel>) {
        addView(getTopDualTileViewGroup(tiles))
    }

    //3 tiles: 2 dual, then 1 full width
    private fun generate3Tiles(tiles: List<LauncherTileView.DataModel>) {
        // slice takes an inclusive range, so 0..1 is the first two tiles; tiles[2] then needs at
        // least three items.
        generate2Tiles(tiles.slice(0..1))
        addFullWidthTile(tiles[2])
    }

    //4 tiles : 2 double in 2 rows
    private fun generate4Tiles(tiles: List<LauncherTileView.DataModel>) {
        generate2Tiles(tiles.slice(0..1))
        addView(getDualMidTileViewGroup(tiles.slice(2..3)))
    }

    //5 tiles : 2 double in 1st row, 1 full width, 1 double in 3rd row
    private fun generate5Tiles(tiles: List<LauncherTileView.DataModel>) {
        generate2Tiles(tiles.slice(0..1))
        addFullWidthTile(tiles[2])
        addView(getDualMidTileViewGroup(tiles.slice(3..4)))
    }

    //6 tiles : 2 dual in 1st row, 1 full width, 3 in 3rd row
    private fun generate6Tiles(tiles: List<LauncherTileView.DataModel>) {
        // generate3Tiles reads only indices 0 to 2, so the whole list can be passed, and rows 1
        // and 2 match the 3-tile layout.
        generate3Tiles(tiles)
        addView(getTripleSmallTileViewGroup(tiles.slice(3..5)))
    }

    //7 tiles : 4 dual in 1st and 2nd row, 3 in 3rd row
    private fun generate7Tiles(tiles: List<LauncherTileView.DataModel>) {
        // generate4Tiles reads only indices 0 to 3, which leaves 4 to 6 for the small row.
        generate4Tiles(tiles)
        addView(getTripleSmallTileViewGroup(tiles.slice(4..6)))
    }

    //8 tiles : 2 dual in 1st row, 3 in 2nd, 3 in 3rd
    private fun generate8Tiles(tiles: List<LauncherTileView.DataModel>) {
        // With 8 tiles, row 1 holds 0 and 1, row 2 holds 2 to 4, and row 3 holds 5 to 7; no
        // full-width tile is used.
        generate2Tiles(tiles.slice(0..1))
        addView(getTripleSmallTileViewGroup(tiles.slice(2..4)))
        addView(getTripleSmallTileViewGroup(tiles.slice(5..7)))
    }

    //9 tiles : the 6 tiles layout, then 3 in 4th row
    private fun generate9Tiles(tiles: List<LauncherTileView.DataModel>) {
        // With 9 tiles the rows are 0 and 1, then 2 at full width, then 3 to 5, then 6 to 8.
        generate6Tiles(tiles)
        addView(getTripleSmallTileViewGroup(tiles.slice(6..8)))
    }

    private fun getDualMidTileViewGroup(tiles: List<LauncherTileView.DataModel>) =
        LinearLayout(context).apply {
            orientation = HORIZONTAL

            tiles.forEach {
                val view = LauncherTileMidView(context).apply {
                    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    setDataModel(
                        it,
                        object : LauncherTileView.TileActionListener {
                            override fun onClick(action: String?) {
                                this@TilesViewGroup.callbacks?.onClick(action)
                            }

                            override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                                this@TilesViewGroup.callbacks?.onTooltip(tooltipInfo, anchorView)
                            }
                        },
                    )
                }
                addView(view)
            }
        }

    private fun getTopDualTileViewGroup(tiles: List<LauncherTileView.DataModel>) =
        LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Params are given explicitly here as full width, and equal weights give each of the
            // two tiles half the row.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            tiles.forEach {
                val view = LauncherTileVerticalView(context).apply {
                    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    setDataModel(
                        it,
                        object : LauncherTileView.TileActionListener {
                            override fun onClick(action: String?) {
                                this@TilesViewGroup.callbacks?.onClick(action)
                            }

                            override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                                this@TilesViewGroup.callbacks?.onTooltip(tooltipInfo, anchorView)
                            }
                        },
                    )
                }
                addView(view)
            }
        }

    private fun getTripleSmallTileViewGroup(tiles: List<LauncherTileView.DataModel>) =
        LinearLayout(context).apply {
            orientation = HORIZONTAL

            tiles.forEach {
                addView(
                    LauncherTileSmallView(context).apply {
                        // Three zero-width children with weight 1 each get a third of the row
                        // width.
                        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                        setDataModel(
                            it,
                            object : LauncherTileView.TileActionListener {
                                override fun onClick(action: String?) {
                                    this@TilesViewGroup.callbacks?.onClick(action)
                                }

                                override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                                    this@TilesViewGroup.callbacks?.onTooltip(tooltipInfo, anchorView)
                                }
                            },
                        )
                    },
                )
            }
        }

    fun setDataModel(dataModel: ComponentDataModel, callbacks: Callbacks? = null) {
        // A model of any other type changes nothing here, though the tooltip task below is still
        // posted.
        if (dataModel is DataModel) {
            val tiles = dataModel.tiles
            if (tiles.isNotEmpty()) {
                this.callbacks = callbacks
                // Visibility is reset on each non-empty model because an earlier empty one may
                // have set it to GONE.
                this.visibility = VISIBLE
                createTiles(tiles)
            } else {
                this.visibility = GONE
            }

            tooltip = dataModel.tooltip
        }

        // post runs the check on a later main-thread pass, after the rebuild above. It reports to
        // the callbacks argument, not the field, so it also runs for an empty list.
        post {
            getTooltipInfo()?.let {
                callbacks?.onTooltip(it, this)
            }
        }
    }
}
