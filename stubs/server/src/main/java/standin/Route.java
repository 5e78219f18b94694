// Plain stand-in server: one endpoint; returns the `data` value of the answer.
package standin;

public interface Route {
    Object handle(Call call) throws Refusal;
}
