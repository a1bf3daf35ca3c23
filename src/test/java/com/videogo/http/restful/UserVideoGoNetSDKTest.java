/*
 * Parses three terminals from JSON with Gson, sorts them in place with
 * UserVideoGoNetSDK.sortTerminalList, then compares the order of their signs.
 */
package com.videogo.http.restful;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.model.v3.user.Terminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The terminal list of a login answer is sorted before the terminal screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class UserVideoGoNetSDKTest {

    @Test
    public void terminalsOfOneSignTypeAreOrderedByDate() {
        List<Terminal> terminals = new Gson().fromJson("["
                + "{\"sign\":\"phone\",\"signType\":\"Share\",\"lastModifytime\":\"2024-03-03 10:00:00\"},"
                + "{\"sign\":\"tv\",\"signType\":\"Bind\",\"lastModifytime\":\"2024-03-02 10:00:00\"},"
                + "{\"sign\":\"pad\",\"signType\":\"Bind\",\"lastModifytime\":\"2024-03-01 10:00:00\"}]",
                new TypeToken<ArrayList<Terminal>>() {}.getType());

        // Sorts the list in place; the result is read from the same list.
        UserVideoGoNetSDK.getInstance().sortTerminalList(terminals);

        List<String> signs = new ArrayList<>();
        for (Terminal terminal : terminals) {
            signs.add(terminal.getSign());
        }
        // pad, with the earlier lastModifytime of the two Bind entries, comes before tv. phone,
        // the one Share entry, ends last, which its latest time would also explain. So the
        // expected order does not separate grouping by sign type from ordering by time.
        assertEquals("[pad, tv, phone]", signs.toString());
    }
}
