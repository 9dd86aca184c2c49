/*
 * Resolves a media URL to a local file, downloading it on a cache miss. A writable cache directory
 * is picked first (external cache, then internal cache). Its failure is reduced to an error code
 * that maps onto a CacheResult. The file name is derived from the URL's MD5 hash, so the same URL
 * always maps to the same file. Downloads go to a temporary sibling and are renamed into place, so
 * the final name only ever appears for a fully copied body.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.CacheDirectoryException
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DirectoryResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.HEX_CHARS
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository.CacheResult
import io.ktor.client.HttpClient
import io.ktor.client.plugins.retry
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.security.MessageDigest

internal class MediaCacheRepositoryImpl(private val httpClient: HttpClient, private val mediaCacheLocationProvider: MediaCacheLocationProvider) : MediaCacheRepository {
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Runs entirely on the IO dispatcher because it does blocking disk work. It returns a
     * CacheResult for every failure instead of throwing.
     */
    override suspend fun getMediaFile(url: String): CacheResult = withContext(Dispatchers.IO) {
        if (url.isEmpty()) return@withContext CacheResult.InvalidUrl

        // The cast is needed because only the Android provider exposes the context, directory name
        // and log tag used below.
        val locationProvider = mediaCacheLocationProvider as AndroidMediaCacheLocationProvider

        // Prefer the external cache directory.
        var directory: DirectoryResult<File, CacheDirectoryException> = try {
            val externalCacheDir = locationProvider.context.externalCacheDir
            val externalDir = if (externalCacheDir != null) File(externalCacheDir, locationProvider.cacheDirName) else null
            // The result of mkdir is ignored, since it returns false when the directory already
            // exists. Success is judged by exists() instead, so a directory left from an earlier
            // call also counts.
            externalDir?.mkdir()
            if (externalDir != null && externalDir.exists()) {
                MolocoLogger.debug(locationProvider.tag, "Able to write to external storage cache directory")
                DirectoryResult.Success(externalDir)
            } else {
                MolocoLogger.warn(locationProvider.tag, "Failed to create cache directory in external storage")
                DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in external storage", 102))
            }
        } catch (e: IOException) {
            MolocoLogger.error(locationProvider.tag, "Failed to create cache directory in external storage", e)
            DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in external storage", 101))
        } catch (e: SecurityException) {
            MolocoLogger.error(locationProvider.tag, "Failed to create cache directory in external storage", e)
            DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in external storage", 100))
        } catch (e: Exception) {
            MolocoLogger.error(locationProvider.tag, "Failed to create cache directory in external storage", e)
            DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in external storage", 200))
        }

        // Fall back to the internal cache directory.
        if (directory is DirectoryResult.Failure) {
            // Only reached when the external attempt failed. The internal failure code replaces
            // the external one, so the result reflects the internal storage error.
            directory = try {
                val internalDir = if (locationProvider.context.cacheDir != null) File(locationProvider.context.cacheDir, locationProvider.cacheDirName) else null
                internalDir?.mkdir()
                if (internalDir != null && internalDir.exists()) {
                    MolocoLogger.debug(locationProvider.tag, "Able to write to internal storage cache directory")
                    DirectoryResult.Success(internalDir)
                } else {
                    MolocoLogger.error(locationProvider.tag, "Failed to create cache directory in internal storage")
                    DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in internal storage", 102))
                }
            } catch (e: IOException) {
                MolocoLogger.error(locationProvider.tag, "Failed to create cache directory in internal storage", e)
                DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in internal storage", 101))
            } catch (e: SecurityException) {
                MolocoLogger.error(locationProvider.tag, "Failed to create cache directory in internal storage", e)
                DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in internal storage", 100))
            } catch (e: Exception) {
                MolocoLogger.error(locationProvider.tag, "Failed to create cache directory in internal storage", e)
                DirectoryResult.Failure(CacheDirectoryException("Failed to create cache directory in internal storage", 200))
            }
        }

        // The codes map as follows: 100 is a SecurityException, 101 an IOException, 102 a
        // directory that could not be created, and anything else, such as 200, becomes an
        // unexpected error.
        val cacheDir = when (directory) {
            is DirectoryResult.Failure -> return@withContext when (directory.value.errorCode) {
                100 -> CacheResult.CacheDirectorySecurityError
                101 -> CacheResult.CacheDirectoryIOError
                102 -> CacheResult.CacheDirectoryUnavailable
                else -> CacheResult.CacheDirectoryUnexpectedError
            }
            is DirectoryResult.Success -> directory.value
        }

        MolocoLogger.debug(TAG, "Using cache dir: $cacheDir")

        // The cached file is named after the hex MD5 hash of the url.
        val digest = MessageDigest.getInstance("MD5")
        digest.update(url.toByteArray(Charsets.UTF_8))
        val hash = digest.digest()
        val hex = CharArray(hash.size * 2)
        // Each of the 16 digest bytes becomes two hex characters, giving a 32-character name. For
        // byte -1, toInt gives -1; masking with 0xff gives 255, and 255 ushr 4 gives 15. The low
        // nibble, -1 and 0xf, is also 15, so both characters come from HEX_CHARS[15]. The mask
        // before the shift keeps sign-extended bits out of the high index.
        for (i in hash.indices) {
            val byte = hash[i].toInt()
            hex[i * 2] = HEX_CHARS[(byte and 0xff) ushr 4]
            hex[i * 2 + 1] = HEX_CHARS[byte and 0xf]
        }
        val fileName = String(hex)

        val file = File(cacheDir, fileName)
        // Any existing file is returned without re-downloading. This relies on the final name only
        // being created by a completed rename.
        if (file.exists()) return@withContext CacheResult.Success(file)

        // Download into a temporary file first, then move it into place.
        val tempFile = File(cacheDir, fileName + "TEMP")
        // Clears a partial download left behind by an earlier interrupted attempt before a new one
        // writes to the same path.
        if (tempFile.exists()) tempFile.delete()

        // UnknownHostException must be caught before IOException because it is a subclass. Any
        // other IOException, including the rename failure above, yields NetworkError.
        try {
            MolocoLogger.info(TAG, "Fetching asset from network: $url")
            httpClient.prepareGet(url) {
                retry {
                    // With maxRetries of 3, up to four requests are made, with exponentially
                    // growing pauses capped at 10000 ms.
                    maxRetries = 3
                    exponentialDelay(maxDelayMs = 10000)
                    modifyRequest { MolocoLogger.info(TAG, "Retrying media fetch, attempt: $retryCount") }
                }
            }.execute().bodyAsChannel().copyAndClose(tempFile.writeChannel(), Long.MAX_VALUE)
            // A file that could not be moved into place is not cached.
            if (!tempFile.renameTo(file)) throw IOException("Failed to move $tempFile to $file")
            // Result of the try expression, and so of the whole function, on a successful download
            // and rename.
            CacheResult.Success(file)
        } catch (e: UnknownHostException) {
            MolocoLogger.error(TAG, "Unknown host: $url", e)
            CacheResult.UnknownHost
        } catch (e: IOException) {
            MolocoLogger.error(TAG, "Failed to write file to disk: $url", e)
            CacheResult.NetworkError
        } catch (e: SecurityException) {
            MolocoLogger.error(TAG, "Failed to write file to disk: $url", e)
            CacheResult.DiskWriteSecurityError
        } catch (e: Exception) {
            MolocoLogger.error(TAG, "Failed to fetch media from url: $url", e)
            CacheResult.UnexpectedFailure
        } finally {
            // After a successful rename the temporary file no longer exists, so this only removes
            // partial data left by a failed download.
            tempFile.delete()
        }
    }

    /**
     * TAG is used for the download logging, while directory selection logs under the provider's
     * tag.
     */
    companion object {
        private const val TAG = "MediaCacheRepository"
    }
}
