/*
 * Stores and reads per-placement ad show counters in the AdCap table. The constructor builds one
 * insert adapter that turns an AdCap into an INSERT OR REPLACE row, and insertOrUpdate runs it
 * inside a transaction. get binds the id into a one-row SELECT and maps the cursor back into an
 * AdCap, or into null. The increment method passes a block holding this DAO, the id and the time
 * to a transaction, run either on a dispatcher found in the caller's coroutine context or on the
 * database's transaction executor. The three DAO methods each take a continuation and return
 * Object rather than a plain value.
 */
package com.moloco.sdk.internal.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import i.c0.c0;
import i.c0.f0.a;
import i.c0.k_2;
import i.c0.o_2;
import i.c0.v_2;
import i.c0.x;
import i.c0.z;
import i.e0.a.f;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;

import l.i.u1;

import o.a0.d;
import o.a0.e;
import o.a0.g_2;
import o.d0.c.q_2;
import o.w;

import p.a.l_2;

public final class AdCapDao_Impl implements AdCapDao {
  /**
   * The single database handle shared by all queries and transactions; every method reaches the
   * database only through it.
   */
  private final v_2 __db;

  private final o_2<AdCap> __insertionAdapterOfAdCap;

  public AdCapDao_Impl(final v_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdCap = new o_2<AdCap>(__db) {
      @Override
      public void bind(final f statement, final AdCap value) {
        // Parameter indexes 1 to 5 follow the column order in createQuery; the three nullable
        // fields take the m0 branch when null, while the two int counters are always bound with J.
        if (value.getPlacementId() == null) {
          statement.m0(1);
        } else {
          statement.s(1, value.getPlacementId());
        }
        statement.J(2, value.getDayAdsShown());
        if (value.getDayStartUtcMillis() == null) {
          statement.m0(3);
        } else {
          statement.J(3, value.getDayStartUtcMillis());
        }
        statement.J(4, value.getHourAdsShown());
        if (value.getHourStartUtcMillis() == null) {
          statement.m0(5);
        } else {
          statement.J(5, value.getHourStartUtcMillis());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE makes a save that conflicts with an existing key overwrite that row instead
        // of failing, so insertOrUpdate needs no separate update path.
        return "INSERT OR REPLACE INTO `AdCap` (`placementId`,`dayAdsShown`,`dayStartUtcMillis`,`hourAdsShown`,`hourStartUtcMillis`) VALUES (?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object insertOrUpdate(final AdCap adCap, final d<? super w> $completion) {
    return k_2.b(__db, true, new Callable<w>() {
      @Override
      public w call() throws Exception {
        // setTransactionSuccessful is only reached if insert returns normally; if insert throws,
        // endTransaction still runs in finally without that mark.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdCap.insert(adCap);
          __db.setTransactionSuccessful();
          return w.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String placementId, final d<? super AdCap> $completion) {
    final z _statement = z.g("SELECT * FROM adcap WHERE placementId == ? LIMIT 1", 1);
    // A null placementId goes through the m0 branch, the same way the insert adapter handles a
    // null id.
    if (placementId == null) {
      _statement.m0(1);
    } else {
      _statement.s(1, placementId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return k_2.a(__db, false, _cancellationSignal, new Callable<AdCap>() {
      @Override
      public AdCap call() throws Exception {
        final Cursor _cursor = a.b(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order that
          // SELECT * returns.
          final int _cursorIndexOfPlacementId = i.u.a.l(_cursor, "placementId");
          final int _cursorIndexOfDayAdsShown = i.u.a.l(_cursor, "dayAdsShown");
          final int _cursorIndexOfDayStartUtcMillis = i.u.a.l(_cursor, "dayStartUtcMillis");
          final int _cursorIndexOfHourAdsShown = i.u.a.l(_cursor, "hourAdsShown");
          final int _cursorIndexOfHourStartUtcMillis = i.u.a.l(_cursor, "hourStartUtcMillis");
          final AdCap _result;
          // With no matching row, moveToFirst is false and the method yields null rather than an
          // AdCap with default values.
          if (_cursor.moveToFirst()) {
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
              _tmpPlacementId = null;
            } else {
              _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final int _tmpDayAdsShown;
            _tmpDayAdsShown = _cursor.getInt(_cursorIndexOfDayAdsShown);
            final Long _tmpDayStartUtcMillis;
            if (_cursor.isNull(_cursorIndexOfDayStartUtcMillis)) {
              _tmpDayStartUtcMillis = null;
            } else {
              _tmpDayStartUtcMillis = _cursor.getLong(_cursorIndexOfDayStartUtcMillis);
            }
            final int _tmpHourAdsShown;
            _tmpHourAdsShown = _cursor.getInt(_cursorIndexOfHourAdsShown);
            final Long _tmpHourStartUtcMillis;
            if (_cursor.isNull(_cursorIndexOfHourStartUtcMillis)) {
              _tmpHourStartUtcMillis = null;
            } else {
              _tmpHourStartUtcMillis = _cursor.getLong(_cursorIndexOfHourStartUtcMillis);
            }
            _result = new AdCap(_tmpPlacementId,_tmpDayAdsShown,_tmpDayStartUtcMillis,_tmpHourAdsShown,_tmpHourStartUtcMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the statement are both released in finally, even when mapping a row
          // throws.
          _cursor.close();
          _statement.h();
        }
      }
    }, $completion);
  }

  @Override
  public Object incrementAdShowCountAndTrySetDayHourStartTime(final String placementId,
      final long currentTime, final d<? super w> $completion) {
    final v_2 db = __db;
    final l.h.a.a.a.a block = new l.h.a.a.a.a(this, placementId, currentTime);
    e transactionDispatcher = null;
    final x transactionBlock = new x(db, block, null);
    // Reuse the dispatcher of an enclosing transaction, if the caller is already in one.
    final c0 transactionElement = $completion.getContext().get(c0.b);
    if (transactionElement != null) {
      transactionDispatcher = transactionElement.c;
    }
    final Object result;
    // With an outer transaction's dispatcher, the block runs through u1.R4 on it; otherwise the
    // database's transaction executor is used.
    if (transactionDispatcher != null) {
      result = u1.R4(transactionDispatcher, transactionBlock, $completion);
    } else {
      final g_2 context = $completion.getContext();
      final l_2 continuation = new l_2<>(u1.h2($completion), 1);
      continuation.v();
      try {
        db.getTransactionExecutor().execute(new i.c0.w(context, continuation, db, transactionBlock));
      } catch (RejectedExecutionException rejected) {
        continuation.h(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", rejected));
      }
      result = continuation.t();
      // COROUTINE_SUSPENDED means the block has not finished yet; the caller gets this marker back
      // and is resumed later through the continuation.
      if (result == o.a0.k.a.COROUTINE_SUSPENDED) {
        q_2.g($completion, "frame");
      }
    }
    return result;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every AdCap field maps directly to a String, int or
    // Long column.
    return Collections.emptyList();
  }
}
