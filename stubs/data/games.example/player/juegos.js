/* Web player of the stand-in games server: ends a round by going to the "guardar" address the app watches. */
function premio(juego, prefijo, puntos) {
	var letras = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", codigo = prefijo;
	for (var i = 0; i < 6; i++)
		codigo += letras.charAt(Math.floor(Math.random() * letras.length));
	location.href = "guardar?juego=" + juego + "&codigo=" + codigo + (puntos ? "&puntos=" + puntos : "");
}
