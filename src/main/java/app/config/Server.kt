/*
 * Builds endpoint addresses by joining a path onto one base, with an optional second base for a
 * retry.
 */
package app.config

/**
 * The company server. One setting, its base URL: the system property "commonlib.server", or
 * baseUrl set at run time (tests point it at a local server). Every endpoint is a path below it.
 * A base on a primary.* host has a fallback.* twin for the one retry after an error; any other
 * base has none.
 */
object Server {
    @JvmField
    var baseUrl: String = System.getProperty("commonlib.server") ?: "https://primary.example/"

    /**
     * No separator is added, so the base must end with a slash; a path of "v1/x" lands right after
     * it.
     */
    @JvmStatic
    fun url(path: String): String = baseUrl + path

    /**
     * Every "://primary." in the base becomes "://fallback."; a base without it yields null,
     * meaning no retry target.
     */
    @JvmStatic
    fun fallbackUrl(path: String): String? =
        if (baseUrl.contains("://primary.")) baseUrl.replace("://primary.", "://fallback.") + path else null
}
