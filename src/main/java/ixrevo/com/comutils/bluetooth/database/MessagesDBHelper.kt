/*
 * Stores outgoing messages in an SQLite queue and keeps the ids of received messages so that
 * duplicates can be detected. insert writes the bodies of large messages to files and stores only
 * the file path. popMessage reads one due message of a given communication type, chosen by
 * priority. The two updatedNextAttempt overloads push a message's next try into the future and
 * raise its retry count. A trigger trims the received-ids table to about its most recent thousand
 * rows. All callers share one lazily created helper instance.
 */
package ixrevo.com.comutils.bluetooth.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.nio.charset.Charset
import ixrevo.com.comutils.bluetooth.model.CommunicationType
import ixrevo.com.comutils.bluetooth.model.Configuration
import ixrevo.com.comutils.bluetooth.model.FileBLEMessage
import ixrevo.com.comutils.bluetooth.model.FileMessage
import ixrevo.com.comutils.bluetooth.model.FileNetworkMessage
import ixrevo.com.comutils.bluetooth.model.LargeBLEMessage
import ixrevo.com.comutils.bluetooth.model.LargeMessage
import ixrevo.com.comutils.bluetooth.model.LargeNetworkMessage
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.model.MessagePriority
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.model.SmallMessage
import ixrevo.com.comutils.bluetooth.model.SmallNetworkMessage
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.extensions.fail
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logw
import ixrevo.com.comutils.logger.Logger
import timber.log.Timber

/**
 * The constructor is private, so callers get the shared instance through getInstance.
 */
class MessagesDBHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    private val TAG = "MessagesDBHelper"

    companion object {
        val DB_NAME = "messages.db"
        /**
         * Raising this number makes onUpgrade drop and rebuild both tables, which discards every
         * queued and received entry.
         */
        val DB_VERSION = 7
        private var instance: MessagesDBHelper? = null

        /**
         * Builds the helper with the first context passed in and returns that same instance
         * afterwards. Context arguments on later calls are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): MessagesDBHelper {
            if (instance == null) {
                instance = MessagesDBHelper(context)
            }
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        MessagesTable.logd(TAG, "create table MessagesTable")
        // MESSAGE_ID is UNIQUE, so inserting an id that is already queued fails instead of
        // replacing the row. NEXT_ATTEMPT defaults to the same timestamp as CREATED_ON, and
        // popMessage uses that equality to recognise rows that have never been rescheduled.
        // RETRY_COUNT starts at 1.
        db?.execSQL("CREATE TABLE IF NOT EXISTS  ${MessagesTable.NAME} (" +
                "${MessagesTable.MESSAGE_ID} INTEGER UNIQUE," +
                "${MessagesTable.TARGET} TEXT," +
                "${MessagesTable.CONTENT} BLOB," +
                "${MessagesTable.EXTRA_CONTENT} BLOB," +
                "${MessagesTable.IS_FILE} INTEGER," +
                "${MessagesTable.COM_TYPE} INTEGER," +
                "${MessagesTable.CONTAINS_FILE} INTEGER," +
                "${MessagesTable.RETRY} INTEGER," +
                "${MessagesTable.PRIORITY} INTEGER," +
                "${MessagesTable.CREATED_ON} DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "${MessagesTable.NEXT_ATTEMPT} DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "${MessagesTable.RETRY_COUNT} INTEGER DEFAULT 1" +
                ")")
        ReceivedMessagesTable.logd(TAG, "create table ReceivedMessagesTable")
        db?.execSQL("CREATE TABLE IF NOT EXISTS ${ReceivedMessagesTable.NAME} (" +
                "${ReceivedMessagesTable.MESSAGE_ID} INTEGER UNIQUE," +
                "${ReceivedMessagesTable.CREATED_ON} DATETIME DEFAULT CURRENT_TIMESTAMP" +
                ")")
        // After each insert, the trigger deletes rows whose rowid is at least 1000 below the new
        // one. For example, inserting rowid 1500 removes rowids up to 500 and keeps 501 to 1500.
        db?.execSQL(" CREATE TRIGGER IF NOT EXISTS clean_messages" +
                " AFTER INSERT ON ${ReceivedMessagesTable.NAME}" +
                " BEGIN" +
                "  DELETE FROM  ${ReceivedMessagesTable.NAME}" +
                " WHERE ROWID <= (new.ROWID - 1000);" +
                " END;")
    }

    /**
     * Ignores both version numbers and rebuilds from scratch. If a DROP throws, the error is
     * logged and onCreate still runs. Because onCreate uses IF NOT EXISTS, any table that was not
     * dropped is kept as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        logd(TAG, "onUpgrade $oldVersion to $newVersion ")
        try {
            db?.execSQL("DROP TABLE ${MessagesTable.NAME}")
            db?.execSQL("DROP TABLE ${ReceivedMessagesTable.NAME}")
            db?.execSQL("DROP TRIGGER clean_messages")
        } catch (e: SQLException) {
            logw(TAG, e.message?:"failed to drop db")
        }
        onCreate(db)
    }

    /**
     * Small messages and file messages are stored unchanged. For a large message, its content is
     * written to a file named after its id in the active manager's storage directory. A new object
     * of the same large type is stored instead, with the file's absolute path, in default-charset
     * bytes, as its content. Returns the new row id, or -1 if the insert fails.
     */
    fun insert(message: Message): Long {
        val newMessage =
            when (message) {
                is SmallMessage, is SmallBLEMessage, is FileMessage, is FileBLEMessage, is SmallNetworkMessage, is FileNetworkMessage -> {
                    message
                }
                is LargeMessage, is LargeBLEMessage, is LargeNetworkMessage -> {
                    val fileStorageDir = CommunicationDispatcher.activeManager.fileStorageDir
                    val messageFile = File(fileStorageDir, "message_${message.id}")
                    message.logd(TAG, "store file for message id: ${message.id}")
                    // createNewFile does nothing if a file for this id already exists, and
                    // writeBytes then overwrites it. A null content leaves the file empty.
                    messageFile.createNewFile()
                    message.content?.let { messageFile.writeBytes(it) }

                    // large content is stored in a file, the stored message keeps only its path
                    when(message.comType) {
                        0 -> LargeMessage(
                            message.target,
                            messageFile.absolutePath.toByteArray(Charset.defaultCharset()),
                            message.priority,
                            message.id
                        )
                        1 ->
                            LargeBLEMessage(
                                message.target,
                                messageFile.absolutePath.toByteArray(Charset.defaultCharset()),
                                message.priority,
                                message.id
                            )
                        2 ->
                            LargeNetworkMessage(
                                message.target,
                                messageFile.absolutePath.toByteArray(Charset.defaultCharset()),
                                message.priority,
                                message.id
                            ).apply { extraContent = message.extraContent }

                        else -> fail(TAG, "Not supported")
                    }
                }
            }
        return performInsert(newMessage)
    }

    /**
     * Maps the message fields to their columns and leaves CREATED_ON, NEXT_ATTEMPT and RETRY_COUNT
     * to the table defaults. A new row is therefore due at once, with a count of 1. Booleans are
     * written as 0 or 1.
     */
    private fun performInsert(newMessage: Message): Long {
        val contentValues = ContentValues().apply {
            put(MessagesTable.PRIORITY, newMessage.priority.value)
            put(MessagesTable.TARGET, newMessage.target)
            put(MessagesTable.CONTENT, newMessage.content)
            put(MessagesTable.EXTRA_CONTENT, newMessage.extraContent)
            put(MessagesTable.RETRY, newMessage.shouldRetry.toInt())
            put(MessagesTable.IS_FILE, newMessage.isFile.toInt())
            put(MessagesTable.COM_TYPE, newMessage.comType)
            put(MessagesTable.CONTAINS_FILE, newMessage.containsFile.toInt())
            put(MessagesTable.MESSAGE_ID, newMessage.id)
        }
        with(writableDatabase) {
            return insert(
                MessagesTable.NAME,
                null,
                contentValues
            )
        }
    }

    /**
     * Reads one matching row but does not delete it, so the row stays queued until deleteMessage
     * removes it. A row matches when three things hold: it is due (NEXT_ATTEMPT is before now, or
     * still equal to CREATED_ON); it has the given type; and its RETRY_COUNT has not exceeded the
     * type's configured maximum. For example, with a maximum of 3, a row at count 4 is never
     * returned again but stays in the table.
     */
    fun popMessage(type: CommunicationType): Message? {
        val whereClause = "(${MessagesTable.NEXT_ATTEMPT} < datetime('now') OR" +
                " ${MessagesTable.CREATED_ON} = ${MessagesTable.NEXT_ATTEMPT}) AND" +
                " ${MessagesTable.COM_TYPE} = ${type.value} AND " +
                "${MessagesTable.RETRY_COUNT} <= ${Configuration.getMaxRetryAttemptsByCommunicationType(type)}"
        // Sorts by ascending PRIORITY value, so the smallest number wins, and then by newest
        // CREATED_ON among equal priorities. The limit of 1 returns only that row.
        // CURRENT_TIMESTAMP and datetime('now') both produce UTC text in the same format, so
        // comparing them as text orders them by time.
        val cursor = with(readableDatabase) {
            query(
                MessagesTable.NAME,
                null,
                whereClause,
                null,
                null,
                null,
                "${MessagesTable.PRIORITY} , ${MessagesTable.CREATED_ON} DESC",
                "1"
            )
        }
        return if (cursor.moveToFirst()) {
            val message = cursorToMessage(cursor, MessagesTable)
            cursor.close()
            cursor.logd(TAG, "popMessage: result: $message")
            message
        } else {
            cursor.close()
            null
        }
    }

    /**
     * Reads columns by name, so column order in the table does not matter. TARGET must be
     * non-null, or the !! throws. The stored RETRY_COUNT is passed as the last argument.
     */
    private fun cursorToMessage(cursor: Cursor, messagesTable: MessagesTable): Message {
        return Message.createMessage(
            cursor.getString(MessagesTable.TARGET)!!,
            cursor.getBlob(MessagesTable.CONTENT),
            cursor.getBlob(MessagesTable.EXTRA_CONTENT),
            MessagePriority.fromInt(cursor.getInt(MessagesTable.PRIORITY)),
            cursor.getBoolean(MessagesTable.RETRY),
            cursor.getInt(MessagesTable.MESSAGE_ID),
            cursor.getBoolean(MessagesTable.IS_FILE),
            cursor.getBoolean(MessagesTable.CONTAINS_FILE),
            cursor.getInt(MessagesTable.COM_TYPE),
            cursor.getInt(MessagesTable.RETRY_COUNT).also { Timber.i("MessagesDBHelper RETRY_COUNT: $it") }
        )
    }

    /**
     * getColumnIndex returns -1 for a name the cursor does not have, so a wrong name only fails
     * when the value is read.
     */
    private fun Cursor.getInt(field: String) = getInt(getColumnIndex(field))
    private fun Cursor.getBlob(field: String) = getBlob(getColumnIndex(field))
    private fun Cursor.getString(field: String) = getString(getColumnIndex(field))
    /**
     * Pairs with toInt: only a stored value of exactly 1 reads as true.
     */
    private fun Cursor.getBoolean(field: String) = (getInt(getColumnIndex(field)) == 1)

    /**
     * Empties only the outgoing queue. The received-ids table and any message files written by
     * insert are left in place.
     */
    fun clearData() {
        with(writableDatabase) {
            delete(MessagesTable.NAME, null, null)
        }
    }

    /**
     * Content is treated as a file path, and that file deleted, only when isFile and containsFile
     * are both set. In that case content must be non-null, or the !! throws.
     */
    fun deleteMessage(message: Message) {
        if (message.isFile && message.containsFile) {
            // The file is removed together with the row.
            File(String(message.content!!)).delete()
        }
        with(writableDatabase) {
            delete(
                MessagesTable.NAME,
                "${MessagesTable.MESSAGE_ID} = ?",
                arrayOf(message.id.toString())
            )
        }
    }

    /**
     * Looks up a row by its bound id, ignoring due time and retry limit. Because MESSAGE_ID is
     * unique, at most one row matches, and null means the id is not queued.
     */
    fun retrieveMessage(id: Int): Message? {
        val cursor = with(readableDatabase) {
            query(
                MessagesTable.NAME,
                null,
                "${MessagesTable.MESSAGE_ID} = ?",
                arrayOf(id.toString()),
                null, null, null
            )
        }

        return if (cursor.moveToFirst()) {
            val message = cursorToMessage(cursor, MessagesTable)
            cursor.close()
            logd(TAG, "retrieve message id: $id result: $message")
            message
        } else {
            cursor.close()
            null
        }
    }

    /**
     * Removes rows only. Files that insert wrote for large messages of this target stay on disk.
     */
    fun deleteMessagesByTarget(target: String) {
        with(writableDatabase) {
            delete(
                MessagesTable.NAME,
                "${MessagesTable.TARGET} = ?",
                arrayOf(target)
            )
        }
    }

    /**
     * The value is bound as text. Because the column has INTEGER affinity, SQLite compares the
     * value as a number.
     */
    fun deleteMessagesByCommunicationType(type: CommunicationType) {
        with(writableDatabase) {
            delete(
                MessagesTable.NAME,
                "${MessagesTable.COM_TYPE} = ?",
                arrayOf(type.value.toString())
            )
        }
    }

    /**
     * True when at least one queued row has this target, whatever its type, due time or retry
     * count.
     */
    fun checkIfTargetExists(target: String): Boolean {
        val cursor = with(readableDatabase) {
            rawQuery(
                "SELECT * FROM ${MessagesTable.NAME} WHERE ${MessagesTable.TARGET} = ?",
                arrayOf(target)
            )
        }

        return if (cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndex(MessagesTable.RETRY_COUNT))
            cursor.close()
            true
        } else {
            cursor.close()
            false
        }
    }

    /**
     * Because the trigger trims old rows, an id that was marked more than about a thousand marks
     * ago reads as not received.
     */
    fun checkMessageAlreadyReceived(messageId: Int): Boolean {
        val receivedMessageTable = ReceivedMessagesTable
        val cursor = with(readableDatabase) {
            rawQuery(
                "SELECT ${ReceivedMessagesTable.MESSAGE_ID} FROM ${receivedMessageTable.NAME} " +
                        "WHERE ${ReceivedMessagesTable.MESSAGE_ID} = $messageId",
                null
            )
        }
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close()
            return true
        }
        cursor?.close()
        return false
    }

    /**
     * Marking an id that is already present breaks the UNIQUE constraint, so insert returns -1 and
     * no row is added. The trigger only fires after a successful insert.
     */
    fun markMessageRecived(messageId: Int): Long {
        ReceivedMessagesTable.logd(TAG, "markMessageRecived message id: $messageId")
        val contentValues =
            ContentValues().apply {
                put(
                    ReceivedMessagesTable.MESSAGE_ID,
                    messageId
                )
            }
        with(writableDatabase) {
            return insert(
                ReceivedMessagesTable.NAME,
                null,
                contentValues
            )
        }
    }
    /**
     * The default adds 1 to the stored count. Passing false reschedules the message without
     * counting the attempt.
     */
    fun updatedNextAttempt(message: Message, increaseRetryCounter: Boolean = true) {
        increaseNextAttemptOf(message, if(increaseRetryCounter) 1 else 0)
    }

    fun updatedNextAttempt(message: Message, increaseRetryCounterBy: Int) {
        increaseNextAttemptOf(message, increaseRetryCounterBy)
    }

    /**
     * Sets the next attempt to now plus the type's interval times the message's current
     * attemptsCount, using the count from before the increase. It then writes attemptsCount plus
     * the increase into RETRY_COUNT. For example, with an interval of 5, a count of 2 and an
     * increase of 1, the next try is 10 minutes away and the count becomes 3. Both values come
     * from the message object passed in, not from the row.
     */
    private fun increaseNextAttemptOf(message: Message, increaseRetryCounterBy: Int) {

        Timber.i("MessagesDBHelper MessagesDBHelper increaseNextAttemptOf:" +
                "${message.attemptsCount +increaseRetryCounterBy}")
        val selectQuery =
            "UPDATE ${MessagesTable.NAME} SET  ${MessagesTable.NEXT_ATTEMPT} = datetime(" +
                    "'now','${Configuration.getRetryIntervalInMinutesByCommunicationType(
                        CommunicationType.fromInt(message.comType))*message.attemptsCount} minute'), " +
                    "${MessagesTable.RETRY_COUNT} = ${message.attemptsCount + increaseRetryCounterBy}" +
                    " WHERE ${MessagesTable.MESSAGE_ID} =${message.id}"
        with(writableDatabase) {
            execSQL(selectQuery)
        }
        Logger.d(TAG,"Updating counter to - " +
                "${message.attemptsCount + increaseRetryCounterBy} for message ${message.id}" +
                " of type ${message.target}")
    }


    /**
     * Makes every row of the type due by setting NEXT_ATTEMPT to now. popMessage needs
     * NEXT_ATTEMPT to be strictly earlier than now, so those rows become eligible from the next
     * second on. RETRY_COUNT is unchanged, so rows already past their limit stay excluded.
     */
    fun resetNextAttempt(type: CommunicationType) {
        val selectQuery =
            "UPDATE ${MessagesTable.NAME} SET  ${MessagesTable.NEXT_ATTEMPT} = datetime('now') " +
                    "WHERE  ${MessagesTable.COM_TYPE} = ${type.value}"
        with(writableDatabase) { execSQL(selectQuery) }
    }

    /**
     * Used for every boolean column, so stored flags are always 0 or 1.
     */
    fun Boolean.toInt() = if (this) 1 else 0
}
