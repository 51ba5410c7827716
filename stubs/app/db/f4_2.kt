@file:Suppress("ClassName")

package app.db

import app.account3.AccountLocalPreferenceData
import sqlitemagic.EntityOperation

/*
 * sqlitemagic's generated persist operation on account_local_preference_data under the short name
 * AccountRepository calls: a_2.f(preference).b() persists the preference (updated by its account,
 * else inserted) through the first commit's AccountLocalPreferencePersister.
 */
object f4_2 {
    object a_2 {
        fun f(preference: AccountLocalPreferenceData) = EntityOperationB(EntityOperation {
            AccountLocalPreferencePersister.AccountLocalPreferencePersistTask.of(preference).persistNow()
        })
    }
}
