package app.history

/**
 * Held only in memory, so it is false again after a process restart.
 */
object EditMode {
    // Whether the detail title is currently being edited
    var isEditMode = false
}
