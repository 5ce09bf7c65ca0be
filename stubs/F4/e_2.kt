// Stand-in under the name the app uses (F4.e_2, a helper not in the sources): property delegates over SharedPreferences; writing null removes the key.
package F4

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object e_2 {
    fun a(preferences: SharedPreferences, key: String, defaultValue: Boolean): ReadWriteProperty<Any?, Boolean> =
        Delegate(preferences, key, { getBoolean(key, defaultValue) }, { putBoolean(key, it) })

    fun b(preferences: SharedPreferences, key: String, defaultValue: Int): ReadWriteProperty<Any?, Int> =
        Delegate(preferences, key, { getInt(key, defaultValue) }, { putInt(key, it) })

    fun c(preferences: SharedPreferences, key: String, defaultValue: Long): ReadWriteProperty<Any?, Long> =
        Delegate(preferences, key, { getLong(key, defaultValue) }, { putLong(key, it) })

    fun d(preferences: SharedPreferences, key: String, defaultValue: String?): ReadWriteProperty<Any?, String?> =
        Delegate(preferences, key, { getString(key, defaultValue) }, { putString(key, it) })

    fun e(preferences: SharedPreferences, key: String): ReadWriteProperty<Any?, String?> = d(preferences, key, null)

    private class Delegate<T>(
        private val preferences: SharedPreferences,
        private val key: String,
        private val read: SharedPreferences.() -> T,
        private val write: SharedPreferences.Editor.(T & Any) -> Unit,
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = preferences.read()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = preferences.edit()
            if (value == null) editor.remove(key) else editor.write(value)
            editor.apply()
        }
    }
}
