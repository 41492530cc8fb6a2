/*
 * Loads the bundled public suffix list and checks findMatchedRule against both the normal rule set
 * and the exception rule set. Each domain is first split into one UTF-8 byte array per label. The
 * last argument is the label index where matching starts: from index 1 of "bbc.co.uk" the match is
 * "co.uk", and from index 2 it is "uk".
 */
package app.net.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PublicSuffixListTest {

    /**
     * Splits on literal dots, so "bbc.co.uk" gives three arrays, for "bbc", "co" and "uk", in the
     * domain's own order.
     */
    static byte[][] labels(String domain) {
        String[] parts = domain.split("\\.");
        byte[][] labels = new byte[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            labels[i] = parts[i].getBytes(StandardCharsets.UTF_8);
        }
        return labels;
    }

    @Test
    public void bundledListLoadsAndFindsSuffixRules() throws Exception {
        PublicSuffixList list = new PublicSuffixList();
        list.load();
        // A count of zero shows that load() released its latch before it returned, so both rule
        // sets are filled before the lookups.
        assertEquals(0, list.readCompleteLatch.getCount());

        assertEquals("co.uk", PublicSuffixList.findMatchedRule(list.rules, labels("bbc.co.uk"), 1));
        assertEquals("uk", PublicSuffixList.findMatchedRule(list.rules, labels("bbc.co.uk"), 2));
        assertEquals("com", PublicSuffixList.findMatchedRule(list.rules, labels("example.com"), 1));
        assertEquals("*.ck", PublicSuffixList.findMatchedRule(list.rules, labels("*.ck"), 0));
        assertEquals("www.ck", PublicSuffixList.findMatchedRule(list.exceptionRules, labels("www.ck"), 0));
        assertNull(PublicSuffixList.findMatchedRule(list.rules, labels("example.test"), 1));
    }
}
