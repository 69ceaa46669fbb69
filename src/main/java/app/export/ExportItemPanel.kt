package app.export
