/*
 * Turns a list of string key/value pairs into a JSON object string, using the repository's Moshi
 * instance with a Map adapter. With duplicate keys, toMap keeps the last pair.
 */
package app.storage.di

class EntriesToJsonMapper(private val repository: FirebaseRepository) : Function1<List<Pair<String, String>>, String> {
    override fun invoke(chunkEntries: List<Pair<String, String>>): String {
        return toJson(chunkEntries)
    }

    private fun toJson(chunkEntries: List<Pair<String, String>>): String {
        return repository.jsonMapper.adapter(Map::class.java).toJson(chunkEntries.toMap())
    }
}
