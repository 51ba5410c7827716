package app.messagecenter

import app.customer.lookup.CustomerSource
import app.db.Database2
import app.db.MessageCenterNotificationInserter
import b40.b_2
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import network.applyRequestLogic
import network.executeOnSuccess
import oa.CursorIndex

/**
 * The message center's unread messages of each customer (CustomerSource), kept in
 * message_center_notification_data (one row a customer, with when it was fetched): loadCustomer
 * fetches the count from the bank and stores it, loadCount observes the stored count (none while
 * nothing is stored), and observeAccount, once the messages are opened in the internet bank,
 * stores none unread.
 */
internal class NotificationRepository(
    private val messageCenterService: MessageCenterService,
    private val currentDate: () -> Date
) : CustomerSource {

    override fun loadCustomer(customerId: String): Single<QueryResult> =
        messageCenterService.fetchNotifications(customerId)
            .applyRequestLogic()
            .executeOnSuccess { store(customerId, unreadCount) }

    override fun observeAccount(customerId: String): b_2 =
        b_2.from(Completable.fromAction { store(customerId, 0) })

    override fun loadCount(customerId: String): Observable<Int> =
        Database2.getDatabase().tableChanges()
            .filter { it == TABLE }
            .map { Unit }
            .startWith(Unit)
            .observeOn(Schedulers.io())
            .map { storedCount(customerId) }
            .distinctUntilChanged()

    private fun store(customerId: String, unreadCount: Int) {
        val database = Database2.getDatabase()
        val transaction = database.beginTransaction()
        try {
            database.compileStatement("DELETE FROM $TABLE WHERE customer_id = ?").use { statement ->
                statement.bindString(1, customerId)
                statement.executeUpdateDelete()
            }
            MessageCenterNotificationInserter.InsertTask.create(
                MessageCenterNotificationData(null, customerId, unreadCount, currentDate())
            ).call()
            transaction.setTransactionSuccessful()
        } finally {
            transaction.endTransaction()
        }
    }

    private fun storedCount(customerId: String): Int =
        Database2.getDatabase().rawQuery("SELECT * FROM $TABLE WHERE customer_id = ?", arrayOf(customerId))
            .use { cursor ->
                if (cursor.moveToFirst()) NotificationDataMapper.readNotificationData(cursor, CursorIndex()).unreadCount else 0
            }

    private companion object {
        const val TABLE = "message_center_notification_data"
    }
}
