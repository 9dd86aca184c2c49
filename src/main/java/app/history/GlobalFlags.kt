/*
 * Holds one process-wide mutable flag, barcodeFound, which starts as false.
 */
package app.history

object GlobalFlags{
    var barcodeFound = false
}
