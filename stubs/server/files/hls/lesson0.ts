Placeholder HLS segment.
