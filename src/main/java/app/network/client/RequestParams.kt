/*
 * Holds a request path and an optional map of body parameters.
 */
package app.network.client

class RequestParams(var pathname: String, var params: Map<String, Any>?)
