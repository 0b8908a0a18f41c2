/*
 * Rewrites the app's URLs to a test server chosen at run time.
 */
package ke.me.njesh.ericore.lib.network

/**
 * The one place that reads the `shop.server` setting: when that system property is set (as
 * "http://127.0.0.1:8089"), a URL on one of the app's hosts goes to that address instead, path and
 * query kept; otherwise it stays as it is.
 */
object ServerAddress {
    private val HOSTS = listOf(
        "https://api.shop.example", "https://wallet.shop.example",
        "https://graphql.shop.example", "https://clients3.google.com"
    )

    @JvmStatic
    fun of(url: String): String {
        val server = System.getProperty("shop.server") ?: return url
        val host = HOSTS.firstOrNull { url.startsWith(it) } ?: return url
        return server + url.substring(host.length)
    }
}
