/*
 * Table and column names used by MessagesDBHelper for schema creation, queries and cursor reads.
 * Because every statement takes its names from here, renaming a constant changes all of them
 * together.
 */
package ixrevo.com.comutils.bluetooth.database

object MessagesTable {
    const val NAME = "MessagesTable"
    const val MESSAGE_ID = "message_id"
    const val TARGET = "target"
    const val CONTENT = "content"
    const val EXTRA_CONTENT = "extra_content"
    const val IS_FILE = "isFile"
    const val COM_TYPE = "com_type"
    const val CONTAINS_FILE = "contains_file"
    const val RETRY = "retry"
    const val PRIORITY = "priority"
    const val CREATED_ON = "created_on"
    const val NEXT_ATTEMPT = "next_attempt"
    const val RETRY_COUNT = "retry_count"
    /**
     * ROWID is SQLite's implicit row key, not a column declared in the schema.
     */
    const val ROWID = "ROWID"
}
