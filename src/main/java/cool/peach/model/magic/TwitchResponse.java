/*
 * Response carrying a list of games, each holding only a name.
 */
package cool.peach.model.magic;

import cool.peach.model.AnyResponse;

import java.util.List;

public class TwitchResponse extends AnyResponse {
    public List<Game> games;

    public static class Game {
        public String name;
    }
}
