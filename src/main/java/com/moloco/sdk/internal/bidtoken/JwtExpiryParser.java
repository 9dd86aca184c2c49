/*
 * Runs as a coroutine body that pulls the expiry from a bid token. It isolates the encoded
 * payload, decodes it as URL-safe base64, reads the numeric exp field from the resulting JSON and
 * wraps it in a JwtPayload inside Success. Any exception on that path becomes a Failure instead.
 */
package com.moloco.sdk.internal.bidtoken;

import android.util.Base64;

import com.moloco.sdk.internal.ErrorInfo;
import com.moloco.sdk.internal.Result;

import n.Unit;
import n.a0.Continuation;
import n.a0.l.a.i_2;
import n.e0.b.Function2;
import n.j0.Charsets;
import n.j0.j_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

// Reads the "exp" claim from the payload chunk of a version-prefixed JWT.
public final class JwtExpiryParser extends i_2 implements Function2 {
    /**
     * The token is read only when invokeSuspend runs, and invoke and create hand it on to each new
     * instance.
     */
    public final String jwToken;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs its body at once with Unit; the body calls no
        // suspending code, so the Result is returned directly.
        return new JwtExpiryParser(jwToken, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        Result parsed;
        try {
            // Takes index 1 of the list split on ':', then index 1 of that piece split on '.'. A
            // token with too few parts throws on get(1), which the catch turns into a Failure.
            byte[] decodedPayload = Base64.decode((String) j_2.K((String) j_2.J(jwToken, new char[]{':'}, false, 0, 6).get(1),
                    new String[]{"."}, false, 0, 6).get(1), Base64.URL_SAFE);
            String payload = new String(decodedPayload, Charsets.b);
            // getLong throws when exp is absent or not numeric, and that also ends in the Failure
            // branch.
            long expiry = new JSONObject(payload).getLong("exp");
            parsed = new Result.Success<>(new JwtPayload(expiry));
        } catch (Exception exception) {
            // The Failure carries the exception text and the fixed code -1.
            parsed = new Result.Failure<>(new ErrorInfo(exception.toString(), -1));
        }
        return parsed;
    }

    public JwtExpiryParser(String jwToken, Continuation<? super JwtExpiryParser> continuation) {
        super(2, (Continuation) continuation);
        this.jwToken = jwToken;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new JwtExpiryParser(jwToken, (Continuation) completion);
    }
}
