// Replacement for Luban (top.zibin.luban, not served by any registry): only the members this project calls.
package top.zibin.luban;

/** Decides whether a path is compressed; paths it rejects are handed on unchanged. */
public interface CompressionPredicate {
    boolean apply(String path);
}
