/*
 * Gathers the table name, column names, trigger name and a row capacity for a received-messages
 * table as compile-time constants.
 */
package ixrevo.com.comutils.bluetooth.database

object ReceivedMessagesTable {
    const val NAME = "ReceivedMessagesTable"
    const val MESSAGE_ID = "message_id"
    const val CREATED_ON = "created_on"

    const val ROWID = "ROWID"

    const val TRIGGER = "clean_messages"

    const val MAX_CAPACITY = 1000
}
