/*
 * Runs a Quick Settings tile that the code keeps active. Adding the tile, or starting to listen
 * while it is inactive, switches it to active. A click opens MainActivity only when the tile is
 * already active; otherwise the click just activates it. Each state change is pushed with
 * updateTile, and clicks, additions and removals are logged.
 */
package com.zenlaTia

import android.content.Intent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.moloco.sdk.f_2

class MyTileService : TileService() {

    override fun onClick() {
        super.onClick()
        f_2.logEvent(applicationContext, "qs_on_click")
        qsTile?.let { tile ->
            when (tile.state) {
                Tile.STATE_ACTIVE -> {
                     // The new-task flag is needed because the activity is started from a service
                     // context, not from an activity.
                     Intent(this, MainActivity::class.java)
                        .also {intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivityAndCollapse(intent)
                         }
                }
                else -> tile.state = Tile.STATE_ACTIVE
            }
            /* Update the state of Tile */
            tile.updateTile()
        }
    }

    override fun onStartListening() {
        super.onStartListening()

        qsTile?.run {
            if (this.state == Tile.STATE_INACTIVE) {
                this.state = Tile.STATE_ACTIVE
                this.updateTile()
            }
        }
    }
    override fun onTileAdded() {
        super.onTileAdded()
        f_2.logEvent(applicationContext, "qs_added")

        qsTile?.let {
            it.state =  Tile.STATE_ACTIVE
            it.updateTile()
        }
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
        f_2.logEvent(applicationContext, "qs_removed")
    }
}
