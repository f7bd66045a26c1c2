-- The bundled phrasebook database, built into the dbssmtur asset by aapt.sh.
-- Texts are "Russian##Turkish"; the sample key is 0, so they are stored as plain text.
PRAGMA user_version = 2;

CREATE TABLE p1 (cat_id INTEGER PRIMARY KEY, cat_name TEXT NOT NULL);
CREATE TABLE p2 (item_id INTEGER PRIMARY KEY, cat_id INTEGER NOT NULL, saved INTEGER NOT NULL DEFAULT 0,
                 savedorder INTEGER NOT NULL DEFAULT 0, item_txt TEXT NOT NULL);
CREATE TABLE w (id INTEGER PRIMARY KEY, txt TEXT NOT NULL, islearned INTEGER NOT NULL DEFAULT 0);

INSERT INTO p1 VALUES (1, 'Приветствие'), (2, 'В ресторане'), (3, 'Покупки');

INSERT INTO p2 VALUES
 (1, 1, 0, 0, 'Здравствуйте##Merhaba'),
 (2, 1, 1, 2, 'Доброе утро##Günaydın'),
 (3, 1, 0, 0, 'Спасибо##Teşekkür ederim'),
 (4, 1, 0, 0, 'До свидания##Hoşça kalın'),
 (5, 2, 1, 1, 'Меню, пожалуйста##Menü, lütfen'),
 (6, 2, 0, 0, 'Счёт, пожалуйста##Hesap, lütfen'),
 (7, 2, 0, 0, 'Стакан воды##Bir bardak su'),
 (8, 3, 0, 0, 'Сколько это стоит?##Bu ne kadar?'),
 (9, 3, 0, 0, 'Слишком дорого##Çok pahalı'),
 (10, 3, 0, 0, 'Я возьму это##Bunu alacağım');

INSERT INTO w VALUES
 (1, 'Вода##Su', 1),
 (2, 'Хлеб##Ekmek', 0),
 (3, 'Чай##Çay', 1),
 (4, 'Кофе##Kahve', 0),
 (5, 'Дом##Ev', 0),
 (6, 'Книга##Kitap', 0),
 (7, 'Кошка##Kedi', 0),
 (8, 'Собака##Köpek', 0);
