/*
 * Checks how PaymentGwException classifies its message. A JSON array message is reported as coming
 * from the gateway bank, whatever source and class are passed, with the entry's code as additional
 * info. A JSON object changes only the source, and plain text stays LOCAL. The test also checks
 * what the class's main method prints.
 */
package py.com.fielco.pagoservicios.communication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class PaymentGwExceptionTest {

	@Test
	void jsonMessagesComeFromTheGatewayBank() {
		// The exception is built as UNEXPEXTED and LOCAL, yet it reports APPLICATION and
		// GATEWAY_BANK because the message is an array.
		PaymentGwException array = new PaymentGwException(PaymentGwException.ErrorClass.UNEXPEXTED,
				PaymentGwException.ErrorCodeSource.LOCAL, "[{severity:ERROR,code:v2100}]", "c", null);
		assertSame(PaymentGwException.ErrorCodeSource.GATEWAY_BANK, array.getSource());
		assertSame(PaymentGwException.ErrorClass.APPLICATION, array.getErrorClass());
		assertEquals("v2100", array.getAdditionalInfo());

		PaymentGwException object = new PaymentGwException("{\"code\":\"v2100\"}");
		assertSame(PaymentGwException.ErrorCodeSource.GATEWAY_BANK, object.getSource());
		assertNull(object.getAdditionalInfo());

		PaymentGwException text = new PaymentGwException("Falta campo");
		assertSame(PaymentGwException.ErrorCodeSource.LOCAL, text.getSource());
	}

	@Test
	void mainPrintsTheCodeOfItsSample() {
		// System.out is swapped for a buffer and restored in finally, so a failure in main cannot
		// leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			PaymentGwException.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("asdfasfd: v2100", printed.toString().trim());
	}
}
