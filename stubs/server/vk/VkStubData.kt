// Stand-in data for the local VK server: users, tracks, playlists, artists, groups and friends, in memory.
package server.vk

import java.util.concurrent.CopyOnWriteArrayList

class VkStubData {
    companion object {
        /** Tracks on one page of a web audio section. */
        const val PAGE = 2
    }

    class User(
        val id: Int, val login: String, val password: String,
        val firstName: String, val lastName: String, val screenName: String,
        /** Asks a captcha on account validation until its answer is sent. */
        val captchaAnswer: String? = null,
        /** Asks this second-step code after the password. */
        val twoStepCode: String? = null,
    ) {
        val audios = CopyOnWriteArrayList<Pair<Int, Int>>() // (owner id, audio id), newest first
        val privacy = linkedMapOf("audios" to "all")
        /** Owners whose music this user follows (the music page's follow button). */
        val followedOwners = mutableSetOf<Int>()
    }

    class Track(val ownerId: Int, val id: Int, val artistId: String, val artist: String, val title: String, val duration: Int) {
        val fullId get() = "${ownerId}_$id"
        val url get() = "https://cs1.vk.example/audio/$fullId.mp3"
        /** Its lyrics, a line each; none when empty. */
        var lyrics: List<String> = emptyList()
        /** Where each line of [lyrics] starts, in milliseconds: time-stamped lyrics; null for plain text. */
        var lyricsStarts: List<Int>? = null
    }

    class Playlist(val ownerId: Int, val id: Int, var title: String, var description: String, val trackIds: MutableList<String>) {
        var followers = 0
        var plays = 0
        var original: Playlist? = null
        var cover: String? = null
    }

    class Artist(val id: String, val name: String)

    /** A wall post: its text and the tracks attached to it; [date] in Unix seconds. */
    class Post(val ownerId: Int, val id: Int, val date: Long, val text: String, val trackIds: List<String>, val isPinned: Boolean = false)

    class Group(val id: Int, val name: String, val screenName: String, val activity: String) {
        val members = mutableSetOf<Int>()
    }

    val users = CopyOnWriteArrayList<User>()
    val tracks = CopyOnWriteArrayList<Track>()
    val playlists = CopyOnWriteArrayList<Playlist>()
    val artists = CopyOnWriteArrayList<Artist>()
    val groups = CopyOnWriteArrayList<Group>()
    val friends = mutableSetOf<Pair<Int, Int>>()
    val posts = CopyOnWriteArrayList<Post>()
    /** Likes as (user id, "type:owner_item"). */
    val likes = mutableSetOf<Pair<Int, String>>()

    fun user(id: Int) = users.firstOrNull { it.id == id }
    fun track(fullId: String) = tracks.firstOrNull { it.fullId == fullId }
    fun playlist(ownerId: Int, id: Int) = playlists.firstOrNull { it.ownerId == ownerId && it.id == id }
    fun group(id: Int) = groups.firstOrNull { it.id == id }
    fun friendsOf(id: Int) = friends.mapNotNull { (a, b) -> if (a == id) b else if (b == id) a else null }.sorted()

    /** The seed every server starts with; add entries here to extend it. */
    fun seed(): VkStubData = apply {
        users += User(1, "user@example.com", "secret", "Ivan", "Petrov", "ivan")
        users += User(2, "captcha@example.com", "secret", "Olga", "Smirnova", "olga", captchaAnswer = "abc123")
        users += User(3, "twostep@example.com", "secret", "Pavel", "Orlov", "pavel", twoStepCode = "424242")
        artists += Artist("100", "Kino")
        artists += Artist("101", "Aquarium")
        artists += Artist("102", "DDT")
        tracks += Track(-200, 1, "100", "Kino", "Blood Type", 281).apply {
            lyrics = listOf("Night train leaving on the hour", "Wheels that hum a quiet tune", "Someone waves from the platform")
            lyricsStarts = listOf(12000, 17500, 23000)
        }
        tracks += Track(-200, 2, "100", "Kino", "Star Called Sun", 225)
        tracks += Track(-200, 3, "101", "Aquarium", "Golden City", 190).apply {
            lyrics = listOf("Streets of amber, roofs of gold", "Morning finds the river cold", "Bells ring out across the square")
        }
        tracks += Track(-200, 4, "102", "DDT", "What Is Autumn", 296)
        tracks += Track(-200, 5, "101", "Aquarium", "Train on Fire", 318)
        users[0].audios += listOf(-200 to 1, -200 to 3, -200 to 4)
        users[2].audios += listOf(-200 to 2)
        playlists += Playlist(1, 10, "Road", "Songs for the road", mutableListOf("-200_1", "-200_2", "-200_5"))
        playlists += Playlist(-200, 11, "Rock classics", "", mutableListOf("-200_1", "-200_3", "-200_4")).apply { followers = 12; plays = 340 }
        groups += Group(200, "Russian Rock", "rusrock", "Music").apply { members += 1 }
        groups += Group(201, "Indie Club", "indie", "Music")
        posts += Post(-200, 1, 1765000000, "Welcome to the community", emptyList(), isPinned = true)
        posts += Post(-200, 2, 1765800000, "Two classics for the weekend", listOf("-200_1", "-200_4"))
        posts += Post(-201, 1, 1765700000, "Indie night on Friday", listOf("-200_5"))
        // newer notes that take the Indie Club's wall past one page
        (2..6).forEach { posts += Post(-201, it, 1765700000L + it * 3600, "Indie Club note $it", emptyList()) }
        friends += 1 to 2
        friends += 1 to 3
    }
}
