package time;

/** The same wall clock, under the name the runtime graph uses. */
public class WallClock extends clocks.WallClock {
}
