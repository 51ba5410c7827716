package bankserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in of the bank's server (see {@link BankServer}): a small GraphQL executor.
 * It parses the query documents that the app sends (operations, fields with aliases and
 * arguments, fragments, inline fragments, variables) and resolves them against {@link Obj}
 * nodes, so each answer holds exactly the fields that the query selects.
 */
final class GraphQl {

    /** A field whose value depends on the arguments of the request. */
    interface Fn {
        Object apply(Map<String, Object> args);
    }

    /** A refusal that the server reports in the "errors" list of the answer. */
    static final class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    /** An object of the schema: its type, the interfaces it has and its fields. */
    static final class Obj {
        final String type;
        final Set<String> kinds = new LinkedHashSet<>();
        final Map<String, Object> fields = new HashMap<>();

        Obj(String type, String... interfaces) {
            this.type = type;
            kinds.add(type);
            kinds.addAll(Arrays.asList(interfaces));
        }

        Obj put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        Obj fn(String name, Fn value) {
            fields.put(name, value);
            return this;
        }

        Object get(String name, Map<String, Object> args) {
            if (!fields.containsKey(name)) {
                throw new Failure("Cannot query field \"" + name + "\" on type \"" + type + "\"");
            }
            Object value = fields.get(name);
            return value instanceof Fn ? ((Fn) value).apply(args) : value;
        }
    }

    /** A selected field: the name it answers under, its name in the schema, arguments, selection. */
    private static final class Field {
        String alias;
        String name;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Object> selection;
    }

    /** A fragment spread or an inline fragment: an optional type condition and a selection. */
    private static final class Fragment {
        String on;
        String spread;
        List<Object> selection;
    }

    private final String text;
    private final Map<String, Object> variables;
    private final Map<String, Fragment> fragments = new HashMap<>();
    private int pos;

    private GraphQl(String text, Map<String, Object> variables) {
        this.text = text;
        this.variables = variables == null ? Map.of() : variables;
    }

    /**
     * Runs the first operation of the document against root. The answer is the "data" object, or
     * a single "errors" entry when the query doesn't parse or a resolver refuses.
     */
    static Map<String, Object> execute(String query, Map<String, Object> variables, Obj root) {
        Map<String, Object> answer = new LinkedHashMap<>();
        // Any failure leaves the answer with a single error and no "data", unlike a GraphQL
        // server, which on a field error still returns the fields it resolved, with null in place
        // of the failed one.
        try {
            GraphQl document = new GraphQl(query, variables);
            List<Object> operation = document.parseDocument();
            answer.put("data", document.complete(root, operation));
        } catch (RuntimeException e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", e instanceof Failure ? e.getMessage() : "Bad request: " + e);
            answer.put("errors", List.of(error));
        }
        return answer;
    }

    // ---- execution

    private Map<String, Object> complete(Obj obj, List<Object> selection) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Field field : collect(obj, selection, new ArrayList<>())) {
            String key = field.alias != null ? field.alias : field.name;
            Object value = "__typename".equals(field.name) ? obj.type : obj.get(field.name, field.args);
            out.put(key, value(value, field));
        }
        return out;
    }

    private Object value(Object value, Field field) {
        if (value instanceof Obj) {
            if (field.selection == null) {
                throw new Failure("Field \"" + field.name + "\" must have a selection");
            }
            return complete((Obj) value, field.selection);
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(value(item, field));
            }
            return out;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    /** Flattens fragments whose type condition the object meets; same-named fields merge. */
    private List<Field> collect(Obj obj, List<Object> selection, List<Field> into) {
        for (Object item : selection) {
            if (item instanceof Field) {
                Field field = (Field) item;
                Field same = null;
                // Fields that share a response key merge without the GraphQL validation that they
                // have the same name and arguments; the first one's name and arguments are kept,
                // and only the later selections are added.
                for (Field f : into) {
                    if (key(f).equals(key(field))) {
                        same = f;
                    }
                }
                if (same == null) {
                    Field copy = new Field();
                    copy.alias = field.alias;
                    copy.name = field.name;
                    copy.args = field.args;
                    copy.selection = field.selection == null ? null : new ArrayList<>(field.selection);
                    into.add(copy);
                } else if (field.selection != null) {
                    same.selection.addAll(field.selection);
                }
            } else {
                Fragment fragment = (Fragment) item;
                if (fragment.spread != null) {
                    fragment = fragments.get(fragment.spread);
                    if (fragment == null) {
                        throw new Failure("Unknown fragment \"" + ((Fragment) item).spread + "\"");
                    }
                }
                if (fragment.on == null || obj.kinds.contains(fragment.on)) {
                    collect(obj, fragment.selection, into);
                }
            }
        }
        return into;
    }

    private static String key(Field field) {
        return field.alias != null ? field.alias : field.name;
    }

    // ---- parsing

    private List<Object> parseDocument() {
        // When the document holds several operations, the first one runs, while the GraphQL spec
        // requires an operation name to choose one and rejects the request without it.
        List<Object> operation = null;
        while (skip() < text.length()) {
            if (peek('{')) {
                List<Object> selection = selection();
                operation = operation == null ? selection : operation;
                continue;
            }
            String keyword = name();
            if ("fragment".equals(keyword)) {
                Fragment fragment = new Fragment();
                String fragmentName = name();
                expectName("on");
                fragment.on = name();
                fragment.selection = selection();
                fragments.put(fragmentName, fragment);
            } else if ("query".equals(keyword) || "mutation".equals(keyword)) {
                if (!peek('{') && !peek('(')) {
                    name();
                }
                if (peek('(')) {
                    skipVariableDefinitions();
                }
                List<Object> selection = selection();
                operation = operation == null ? selection : operation;
            } else {
                throw new Failure("Syntax error: unexpected \"" + keyword + "\"");
            }
        }
        if (operation == null) {
            throw new Failure("Document has no operation");
        }
        return operation;
    }

    private void skipVariableDefinitions() {
        // Variable types and default values are skipped unread, so no default or type coercion
        // applies, and a variable the request doesn't supply becomes null in value() instead of
        // taking its default or failing.
        expect('(');
        int depth = 1;
        while (depth > 0) {
            if (pos >= text.length()) {
                throw new Failure("Syntax error: unclosed variable definitions");
            }
            char c = text.charAt(pos++);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
        }
    }

    private List<Object> selection() {
        expect('{');
        List<Object> items = new ArrayList<>();
        while (!peek('}')) {
            if (text.startsWith("...", skip())) {
                pos += 3;
                Fragment fragment = new Fragment();
                String word = peek('{') ? null : name();
                if ("on".equals(word)) {
                    fragment.on = name();
                    fragment.selection = selection();
                } else if (word == null) {
                    fragment.selection = selection();
                } else {
                    fragment.spread = word;
                }
                items.add(fragment);
                continue;
            }
            // Directives such as @include or @skip are not parsed: the next name() call stops at
            // the '@' and throws a syntax error, while a GraphQL server accepts them.
            Field field = new Field();
            field.name = name();
            if (peek(':')) {
                expect(':');
                field.alias = field.name;
                field.name = name();
            }
            if (peek('(')) {
                expect('(');
                while (!peek(')')) {
                    String argument = name();
                    expect(':');
                    field.args.put(argument, value());
                }
                expect(')');
            }
            if (peek('{')) {
                field.selection = selection();
            }
            items.add(field);
        }
        expect('}');
        return items;
    }

    private Object value() {
        skip();
        char c = text.charAt(pos);
        if (c == '"') {
            return string();
        }
        if (c == '$') {
            pos++;
            return variables.get(name());
        }
        if (c == '[') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (!peek(']')) {
                list.add(value());
            }
            expect(']');
            return list;
        }
        if (c == '{') {
            pos++;
            Map<String, Object> object = new LinkedHashMap<>();
            while (!peek('}')) {
                String key = name();
                expect(':');
                object.put(key, value());
            }
            expect('}');
            return object;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos++;
            while (pos < text.length() && "0123456789.eE+-".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            return new BigDecimal(text.substring(start, pos));
        }
        String word = name();
        switch (word) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
            default: return word; // an enum value
        }
    }

    private String string() {
        StringBuilder out = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= text.length()) {
                throw new Failure("Syntax error: unterminated string");
            }
            char c = text.charAt(pos++);
            if (c == '"') {
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = text.charAt(pos++);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default: out.append(e);
            }
        }
    }

    /** Skips white space, commas and comments; returns the position of the next token. */
    private int skip() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                pos++;
            } else if (c == '#') {
                while (pos < text.length() && text.charAt(pos) != '\n') {
                    pos++;
                }
            } else {
                break;
            }
        }
        return pos;
    }

    private boolean peek(char c) {
        return skip() < text.length() && text.charAt(pos) == c;
    }

    private void expect(char c) {
        if (!peek(c)) {
            throw new Failure("Syntax error: expected '" + c + "' at " + pos);
        }
        pos++;
    }

    private void expectName(String expected) {
        if (!expected.equals(name())) {
            throw new Failure("Syntax error: expected \"" + expected + "\" at " + pos);
        }
    }

    private String name() {
        int start = skip();
        while (pos < text.length()
                && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) {
            throw new Failure("Syntax error: expected a name at " + pos);
        }
        return text.substring(start, pos);
    }
}
