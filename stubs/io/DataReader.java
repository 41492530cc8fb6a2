// Stands in for ExoPlayer DataReader.
package io;

public interface DataReader {
}
