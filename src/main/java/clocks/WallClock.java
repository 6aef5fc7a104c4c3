package clocks;

/** The clock of wall time that event stores stamp events with. */
public class WallClock {
}
