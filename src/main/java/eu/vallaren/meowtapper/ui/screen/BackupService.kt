/*
 * Declares a Retrofit API that fetches a DataBackUp by id path and uploads one as a multipart
 * part, returning a string.
 */
package eu.vallaren.meowtapper.ui.screen

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface BackupService {
    @GET("{id}")
    suspend fun download(@Path("id") id: String): DataBackUp

    @Multipart
    @POST(".")
    suspend fun upload(@Part("file") backUp: DataBackUp): String
}
