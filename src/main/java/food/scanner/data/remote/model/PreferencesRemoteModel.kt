/*
 * Holds the uuid, name and category list that the matching JSON adapter reads and writes.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferencesRemoteModel(
  @Json(name = "uuid")
  val uuid: String,
  @Json(name = "name")
  val name: String,
  @Json(name = "categories")
  val categories: List<CategoryRemoteModel>,
)
