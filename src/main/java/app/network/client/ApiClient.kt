package app.network.client

import android.content.Context
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import k.d.g.j_2
import q.a0
import q.e0
import t.b0
import t.g_2
import t.i_2
import t.s_2
import t.w

class ApiClient(
    private val context: Context
) {
    init {
        CopyOnWriteArrayList<Any>()
    }

    /**
     * Must end in a slash, or the path check below fails construction.
     */
    private val baseUrl: String = "https://api.example/acps2/"
    private val poolSize: Int = 10
    private val timeoutSeconds: Int = 30

    var api: Api? = null

    init {
        val authInterceptor = RequestInterceptor(this)

        val clientBuilder = e0().b()
        // All three timeouts are 30 seconds, taken from timeoutSeconds.
        clientBuilder.y = q.p0.c.b("timeout", timeoutSeconds.toLong(), TimeUnit.SECONDS)
        clientBuilder.z = q.p0.c.b("timeout", timeoutSeconds.toLong(), TimeUnit.SECONDS)
        clientBuilder.A = q.p0.c.b("timeout", timeoutSeconds.toLong(), TimeUnit.SECONDS)
        // RequestInterceptor receives this client and runs on every call.
        clientBuilder.c_3.add(authInterceptor)
        val okHttpClient = e0(clientBuilder)

        val platform = w.a
        val converterFactories = ArrayList<Any>()
        val adapterFactories = ArrayList<t.e.a>()

        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val urlBuilder = a0.a()
        urlBuilder.e(null, baseUrl)
        val httpUrl = urlBuilder.b()
        val pathSegments = httpUrl.h
        // A base URL ending in / parses with an empty last segment, e.g. ".../acps2/" gives
        // [acps2, ""].
        require("" == pathSegments[pathSegments.size - 1]) { "baseUrl must end in /: $httpUrl" }

        // Ten threads from poolSize, shared by the default call adapter and the client as its
        // executor.
        val executor = Executors.newFixedThreadPool(poolSize)
        Objects.requireNonNull(executor, "executor == null")

        converterFactories.add(t.g0.a.a(j_2()))

        val callAdapterFactories = ArrayList<t.e.a>(adapterFactories)
        val defaultCallAdapterFactory = i_2(executor)
        // When platform.b is set, g_2.a sits before the default factory, so it is tried first.
        callAdapterFactories.addAll(
            if (platform.b) Arrays.asList<t.e.a>(g_2.a, defaultCallAdapterFactory)
            else Collections.singletonList<t.e.a>(defaultCallAdapterFactory)
        )

        // Capacity is the added converters, plus t.c(), plus one when platform.b is set: 3 or 2
        // here.
        val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + if (platform.b) 1 else 0)
        // t.c() stays first, ahead of the JSON converter added above.
        allConverterFactories.add(t.c())
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(
            if (platform.b) Collections.singletonList<Any>(s_2.a) else Collections.emptyList<Any>()
        )

        @Suppress("UNCHECKED_CAST")
        val retrofit = b0(
            okHttpClient,
            httpUrl,
            Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
            Collections.unmodifiableList(callAdapterFactories),
            executor,
            false
        )

        require(Api::class.java.isInterface) { "API declarations must be interfaces." }
        val platform_ = w.a
        // Walks Api and every interface it extends; any type parameter fails construction.
        ArrayDeque<Class<*>>(1).also {
            it.add(Api::class.java)
            while (!it.isEmpty()) {
                val next = it.removeFirst()
                require(next.typeParameters.isEmpty()) { "Type parameters are unsupported on ${next.name}" + if (next != Api::class.java) " which is an interface of ${Api::class.java.name}" else "" }
                Collections.addAll(it, *next.interfaces)
            }
        }

        // When retrofit.g is set, every Api method is processed now, skipping static ones and,
        // when platform.b is set, default ones.
        if (retrofit.g) {
            for (method in Api::class.java.declaredMethods) {
                if (platform_.b && method.isDefault || Modifier.isStatic(method.modifiers)) {
                    continue
                }
                retrofit.b(method)
            }
        }

        // Every call on api goes through the handler built from retrofit.
        api = Proxy.newProxyInstance(
            Api::class.java.classLoader,
            arrayOf<Class<*>>(Api::class.java),
            t.a0(retrofit, Api::class.java)
        ) as Api
    }
}
