// Plain stand-in server: a refused request, answered with a non-"200" statusCode and the message.
package standin;

public final class Refusal extends Exception {
    public final String code;

    public Refusal(String code, String message) {
        super(message);
        this.code = code;
    }
}
