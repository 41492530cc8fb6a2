package app.net.domain;

import brivorio.miradio.global.AppPreferences;

import java.io.EOFException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import stream.ByteSource;
import stream.GzipSource;

import okio.Okio;

import util.IoUtils;

/**
 * Holds the public suffix rules loaded from the bundled {@code publicsuffixes.gz} resource.
 */
public final class PublicSuffixList {

  /** Shared instance. */
  public static final PublicSuffixList INSTANCE = new PublicSuffixList();

  /** Newline-separated rules, searched by {@link #findMatchedRule}. */
  public byte[] rules;

  /** The second rule table read from the resource. */
  public byte[] exceptionRules;

  public final AtomicBoolean listRead = new AtomicBoolean(false);

  /** Released once the rules have been loaded. */
  public final CountDownLatch readCompleteLatch = new CountDownLatch(1);

  public static final byte[] WILDCARD_LABEL = { (byte) '*' };
  public static final String[] EMPTY_LABELS = new String[0];
  public static final String[] WILDCARD_LABELS = {"*"};

  /**
   * Binary-searches the sorted, newline-separated {@code rules} for an entry equal to the labels
   * from {@code labelIndex} on, joined with dots. Returns the matching rule or null.
   */
  public static String findMatchedRule(byte[] rules, byte[][] domainLabels, int labelIndex) {
    // rules must be sorted by unsigned byte value, and each entry, the last included, must end in
    // '\n'. Otherwise the scan for a line end runs past the array.
    int rulesLength = rules.length;
    int start = 0;
    while (start < rulesLength) {
      int mid;
      // Move back to the newline before the middle entry.
      for (mid = (start + rulesLength) / 2; mid > -1 && rules[mid] != '\n'; mid--) {}
      int lineStart = mid + 1;
      int seq = 1;
      int lineEnd;
      while (true) {
        // seq starts at 1, which assumes no entry is empty.
        lineEnd = lineStart + seq;
        if (rules[lineEnd] == '\n') {
          break;
        }
        seq++;
      }
      int ruleLength = lineEnd - lineStart;
      int i = labelIndex;
      boolean expectDot = false;
      int labelByteIndex = 0;
      int position2 = 0;
      int comparisonResult;
      while (true) {
        int domainAtHand;
        // A '.' is compared between labels, so {"b","c"} is compared as "b.c". labelByteIndex is
        // set to -1 so it reaches 0 after the dot.
        if (expectDot) {
          domainAtHand = '.';
          expectDot = false;
        } else {
          domainAtHand = domainLabels[i][labelByteIndex] & 255;
        }
        // Masking with 255 compares bytes as unsigned, matching the sort order.
        comparisonResult = domainAtHand - (rules[lineStart + position2] & 255);
        if (comparisonResult != 0) {
          break;
        }
        position2++;
        labelByteIndex++;
        if (position2 == ruleLength) {
          break;
        }
        if (domainLabels[i].length != labelByteIndex) {
          continue;
        }
        if (i == domainLabels.length - 1) {
          break;
        }
        i++;
        expectDot = true;
        labelByteIndex = -1;
      }
      // Above zero, the domain sorts after this entry, so search above it. If one is a prefix of
      // the other, the remaining lengths decide the direction, and equal lengths mean a match.
      if (comparisonResult >= 0) {
        if (comparisonResult > 0) {
          start = lineEnd + 1;
          continue;
        }
        int ruleBytesLeft = ruleLength - position2;
        int domainBytesLeft = domainLabels[i].length - labelByteIndex;
        for (i++; i < domainLabels.length; i++) {
          domainBytesLeft += domainLabels[i].length;
        }
        if (domainBytesLeft >= ruleBytesLeft) {
          if (domainBytesLeft <= ruleBytesLeft) {
            return new String(rules, lineStart, ruleLength, IoUtils.UTF_8);
          }
          start = lineEnd + 1;
          continue;
        }
      }
      // mid is this entry's leading newline, so the search continues below it.
      rulesLength = mid;
    }
    return null;
  }

  /** Reads both rule tables from the bundled resource and releases waiting readers. */
  public final void load() throws EOFException {
    InputStream resourceStream = PublicSuffixList.class.getResourceAsStream("publicsuffixes.gz");
    if (resourceStream == null) {
      return;
    }

    byte[] rules;
    byte[] exceptionRules;
    ByteSource data = AppPreferences.buffer(new GzipSource(Okio.source(resourceStream)));
    try {
      // Read the data.
      int totalBytes = data.readInt();
      rules = new byte[totalBytes];
      data.readFully(rules);

      int totalExceptionBytes = data.readInt();
      exceptionRules = new byte[totalExceptionBytes];
      data.readFully(exceptionRules);
    } finally {
      // The source is closed even when a read fails. The exception then propagates before the
      // latch is released.
      IoUtils.closeQuietly(data);
    }

    // Store the rules.
    synchronized (this) {
      this.rules = rules;
      this.exceptionRules = exceptionRules;
    }

    // Counted down only after both tables are stored, so threads released here can read them.
    readCompleteLatch.countDown();
  }
}
