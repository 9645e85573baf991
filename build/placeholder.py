#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid colour. Usage: placeholder.py OUT.png SIZE RRGGBB"""
import struct, sys, zlib


def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))


def main(out, size, colour):
    n = int(size)
    row = b'\0' + bytes.fromhex(colour) * n
    png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', n, n, 8, 2, 0, 0, 0))
    png += chunk(b'IDAT', zlib.compress(row * n)) + chunk(b'IEND', b'')
    with open(out, 'wb') as f:
        f.write(png)


if __name__ == '__main__':
    main(*sys.argv[1:4])
