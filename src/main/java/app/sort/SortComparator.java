/*
 * Orders several record types, with kind choosing the key. Nearly every branch hands two keys to
 * a7.e_2.s. Branches 3, 7 and the default pass the second element's key first, which reverses the
 * order the other branches produce. Kind 6 relies on the elements' own compareTo.
 */
package app.sort;

import kotlin.Result.Failure;

import java.time.OffsetDateTime;
import java.util.Comparator;

import net.torravan.dideban.viewer.data.AppearanceDto;
import net.torravan.dideban.viewer.data.DiscoveredLanServer;
import net.torravan.dideban.viewer.data.RecordingSegmentDto;
import net.torravan.dideban.viewer.data.account.SavedServerDto;
import net.torravan.dideban.viewer.data.patika.PatikaCameraDto;

import xa.l_2;
import xa.s_2;

public final class SortComparator implements Comparator {
    /**
     * Values 0 to 7 select a branch; every other value parses start times as in the default.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                return a7.e_2.s(((SortEntry) first).key, ((SortEntry) second).key);
            }
            case 1: {
                // Hosts without a numeric suffix sort last
                String host = ((DiscoveredLanServer) first).getHost();
                Integer parsed = s_2.d0(l_2.B0(host, host));
                // A parse result of null becomes Integer.MAX_VALUE, so two such hosts compare
                // equal to each other.
                Integer firstNumber = parsed != null ? parsed.intValue() : Integer.MAX_VALUE;
                String otherHost = ((DiscoveredLanServer) second).getHost();
                Integer otherParsed = s_2.d0(l_2.B0(otherHost, otherHost));
                return a7.e_2.s(firstNumber, otherParsed != null ? otherParsed.intValue() : Integer.MAX_VALUE);
            }
            case 2: {
                return a7.e_2.s(((SavedServerDto) first).getSortOrder(), ((SavedServerDto) second).getSortOrder());
            }
            case 3: {
                // Compares the raw getStartUtc values with second before first; the default branch
                // instead parses them before comparing.
                return a7.e_2.s(((AppearanceDto) second).getStartUtc(), ((AppearanceDto) first).getStartUtc());
            }
            case 4: {
                return a7.e_2.s(((RecordingSegmentDto) first).getStartUtc(), ((RecordingSegmentDto) second).getStartUtc());
            }
            case 5: {
                return a7.e_2.s(((PatikaCameraDto) first).getChannel(), ((PatikaCameraDto) second).getChannel());
            }
            case 6: {
                // Elements must implement Comparable; otherwise the cast throws
                // ClassCastException.
                return ((Comparable) first).compareTo((Comparable) second);
            }
            case 7: {
                return a7.e_2.s(((sb.l_2) second).d, ((sb.l_2) first).d);
            }
            default: {
                // Newest first; unparsable timestamps compare as null
                AppearanceDto secondDto = (AppearanceDto) second;
                Object secondParsed;
                try {
                    secondParsed = OffsetDateTime.parse(secondDto.getStartUtc());
                } catch (Throwable e) {
                    // Catching Throwable covers both malformed text and a null start. ba.a_2.b
                    // wraps the failure, and the m_2 check below turns it into null.
                    secondParsed = ba.a_2.b(e);
                }
                boolean secondFailed = secondParsed instanceof Failure;
                Object fallback = null;
                OffsetDateTime secondTime = (OffsetDateTime) (secondFailed ? null : secondParsed);
                AppearanceDto firstDto = (AppearanceDto) first;
                Object firstParsed;
                try {
                    firstParsed = OffsetDateTime.parse(firstDto.getStartUtc());
                } catch (Throwable e) {
                    firstParsed = ba.a_2.b(e);
                }
                // Each element is parsed again on every comparison, so one sort parses each start
                // time many times.
                return a7.e_2.s(secondTime, (OffsetDateTime) (!(firstParsed instanceof Failure) ? firstParsed : fallback));
            }
        }
    }
}
