package oracle.jbo.kava.report;

/**
 * Thrown when a Kava result, unit or suite file does not hold what the reports expect.
 */
public class KavaParseException extends RuntimeException {

        public KavaParseException(String message) {
                super(message);
        }
}
