/*
 * Rebuilds a bid response so that each bid's markup and win notice URL carry its own price in
 * place of the ${AUCTION_PRICE} macro. It builds new SeatBid, Bid and BidResponse objects rather
 * than changing the input ones, and keeps the order of seat bids and bids.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidExt;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.ortb.model.SeatBid;

import java.util.ArrayList;

import n.j0.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuctionPriceMacro {
    @NotNull
    public static final Regex auctionPricePattern = new Regex("\\$\\{AUCTION_PRICE\\}");

    // Replaces the auction price macro in every bid's markup and win notice URL with the bid price.
    @NotNull
    public static final BidResponse injectAuctionPrice(@NotNull BidResponse response) {
        Iterable seatBids = response.seatBid;
        // Output lists are presized from the input's size via collectionSizeOrDefault with a
        // default of 10.
        ArrayList<SeatBid> filledSeatBids = new ArrayList<>(MolocoComponentsKt.collectionSizeOrDefault(seatBids, 10));
        for (SeatBid seatBid : (Iterable<SeatBid>) seatBids) {
            Iterable bids = seatBid.bid;
            ArrayList<Bid> filledBids = new ArrayList<>(MolocoComponentsKt.collectionSizeOrDefault(bids, 10));
            for (Bid bid : (Iterable<Bid>) bids) {
                Float price = bid.price;
                // The price used is the bid's own price, so two bids in one seat bid can receive
                // different values.
                String adm = fillPriceMacro(bid.adm, price);
                String winNoticeUrl = bid.winNoticeUrl;
                // A null win notice URL stays null; only a present URL goes through the macro
                // fill.
                String filledWinNoticeUrl = winNoticeUrl != null ? fillPriceMacro(winNoticeUrl, price) : null;
                BidExt ext = bid.ext;
                // price and ext pass through unchanged; only adm and the win URL are rewritten.
                filledBids.add(new Bid(adm, price, filledWinNoticeUrl, ext));
            }
            filledSeatBids.add(new SeatBid(filledBids));
        }
        return new BidResponse(filledSeatBids);
    }

    @NotNull
    public static final String fillPriceMacro(@NotNull String input, @Nullable Float auctionPrice) {
        // A null price yields an empty replacement, so the macro is dropped. A price of 2.25f
        // yields "2.25", so "p=${AUCTION_PRICE}" becomes "p=2.25".
        String replacement = auctionPrice != null ? auctionPrice.toString() : "";
        return auctionPricePattern.b(input, replacement);
    }
}
