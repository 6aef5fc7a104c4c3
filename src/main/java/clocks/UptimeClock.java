package clocks;

/** The clock of time since boot that event stores measure with. */
public class UptimeClock {
}
