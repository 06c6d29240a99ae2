/*
 * Gives the order tests two ways to get a ShopServer order: a fresh copy of the seeded order in a
 * chosen state, added to the server's list, or a lookup of a held order by ID.
 */
package com.zenretro.goleer.module.order;

import com.google.gson.Gson;
import com.zenretro.goleer.ServerTest;

import server.ShopServer;

/**
 * Helpers of the order area's tests.
 */
public abstract class OrderTest extends ServerTest {

    /** A copy of the seeded order 1 (store 2, two lines, 21.50) in the given state. */
    protected ShopServer.Order order(String status) {
        Gson gson = new Gson();
        // The Gson round trip builds new objects, so changing the copy leaves the seeded order as
        // it was.
        ShopServer.Order o = gson.fromJson(gson.toJson(server.orders.get(0)), ShopServer.Order.class);
        // IDs follow the list size: with three orders held, the copy gets 103 and code "GL103".
        o.orderID = 100 + server.orders.size();
        o.orderCode = "GL" + o.orderID;
        o.orderStatusID = status;
        // Only unpaid copies have their pay mode replaced; others keep the seed's.
        o.payMode = "0".equals(status) ? "未支付" : o.payMode;
        o.createTime = System.currentTimeMillis();
        server.orders.add(o);
        return o;
    }

    protected ShopServer.Order order(int id) {
        // Throws NoSuchElementException when no held order has that ID.
        return server.orders.stream().filter(o -> o.orderID == id).findFirst().get();
    }
}
